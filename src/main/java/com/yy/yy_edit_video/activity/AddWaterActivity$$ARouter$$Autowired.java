package com.yy.yy_edit_video.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** What ARouter's Autowired processor writes for AddWaterActivity; written by hand, as that processor does not run here. */
public class AddWaterActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        AddWaterActivity substitute = (AddWaterActivity) target;
        // Keeps the field's current value when there are no extras or no select_video_path key.
        substitute.videoPath = substitute.getIntent().getExtras() == null ? substitute.videoPath : substitute.getIntent().getExtras().getString("select_video_path", substitute.videoPath);
    }
}
