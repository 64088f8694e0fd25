/*
 * Fills SplicingVideoActivity's two @Autowired fields from its launching Intent when ARouter's
 * inject is called on it.
 */
package com.yy.yy_edit_video.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SplicingVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SplicingVideoActivity substitute = (SplicingVideoActivity)target;
    // The string list put by withStringArrayList is read back as a Serializable and cast.
    substitute.selectVideos = (java.util.ArrayList<java.lang.String>)substitute.getIntent().getSerializableExtra("select_video_path");
    // When the extra is missing, the field keeps its current value, so splicingType stays 0.
    substitute.splicingType = substitute.getIntent().getIntExtra("splicing_type", substitute.splicingType);
  }
}
