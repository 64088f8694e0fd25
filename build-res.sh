#!/usr/bin/env bash
# generate-sources step: puts the classes of the unpacked AARs on the class path and runs Debian's
# aapt over the app's and the AARs' resources, making target/resources.ap_ and the R sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=(com.yy.base com.yy.yy_edit_video com.zalratec.base app.download com.zalratec.magnifier com.shuyu.gsyvideoplayer com.zalratec.mosaic com.zalratec.fun_puzzle)
for f in "$T"/aar-files/*.aar; do
  name=$(basename "$f" .aar) d="$T/aars/$name"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  case "$name" in
    monitor|espresso-idling-resource) unzip -qo "$d/classes.jar" -d "$T/test-classes"; continue ;;
    *) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" ;;
  esac
  case "$name" in support-*) continue ;; esac
  if [ -f "$d/res/values/values.xml" ]; then
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
