/*
 * Fills MosaicActivity.picPath from the launching Intent's extras under the key "picPath". inject
 * must run before picPath is read. With no extras, or no such key, the field keeps its current
 * value.
 */
package com.zalratec.mosaic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MosaicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MosaicActivity substitute = (MosaicActivity)target;
    substitute.picPath = substitute.getIntent().getExtras() == null ? substitute.picPath : substitute.getIntent().getExtras().getString("picPath", substitute.picPath);
  }
}
