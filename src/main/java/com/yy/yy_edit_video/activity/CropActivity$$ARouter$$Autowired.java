/*
 * Copies the "select_video_path" string extra from the launching intent into the target
 * CropActivity's videoPath field. The field keeps its current value when the intent has no extras
 * or lacks that key.
 */
package com.yy.yy_edit_video.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CropActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CropActivity substitute = (CropActivity)target;
        // The null check on getExtras() comes first because calling getString on an absent bundle
        // would throw.
        substitute.videoPath = substitute.getIntent().getExtras() == null ? substitute.videoPath : substitute.getIntent().getExtras().getString("select_video_path", substitute.videoPath);

    }
}
