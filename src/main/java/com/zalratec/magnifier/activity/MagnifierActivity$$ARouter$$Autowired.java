/*
 * Copies the "picPath" string extra from the target activity's launch intent into its picPath
 * field, and keeps the field's current value when the intent has no extras or no such key.
 */
package com.zalratec.magnifier.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class MagnifierActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MagnifierActivity substitute = (MagnifierActivity)target;
    substitute.picPath = substitute.getIntent().getExtras() == null ? substitute.picPath : substitute.getIntent().getExtras().getString("picPath", substitute.picPath);
  }
}
