/*
 * When ARouter injects FunPuzzleActivity, this fills its picList from the launching Intent's
 * "picList" serializable extra with an unchecked cast. If the extra is absent, picList gets null,
 * and the serialization service is fetched again on each call.
 */
package com.zalratec.fun_puzzle.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class FunPuzzleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FunPuzzleActivity substitute = (FunPuzzleActivity)target;
    substitute.picList = (ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("picList");
  }
}
