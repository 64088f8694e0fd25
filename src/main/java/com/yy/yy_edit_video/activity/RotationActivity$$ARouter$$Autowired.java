/*
 * Copies the "select_video_path" string extra from the launching intent into
 * RotationActivity.selectVideoPath during ARouter injection. When the intent has no extras, or
 * lacks that key, the field keeps its current value.
 */
package com.yy.yy_edit_video.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RotationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RotationActivity substitute = (RotationActivity)target;
    substitute.selectVideoPath = substitute.getIntent().getExtras() == null ? substitute.selectVideoPath : substitute.getIntent().getExtras().getString("select_video_path", substitute.selectVideoPath);
  }
}
