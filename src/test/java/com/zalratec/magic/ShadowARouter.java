package com.zalratec.magic;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The host's part of ARouter's start: on a phone each Application starts in a new process with a
 * fresh ARouter; the host runs one Application per test in the same JVM, so each start clears
 * ARouter's "already started" flag and ARouter navigates from the current Application.
 */
@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) {
        // Without this reset, ARouter treats every later start as already done and keeps the first
        // Application.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        // @Direct calls ARouter's own init rather than this shadow, so it does not recurse.
        reflector(ARouterReflector.class).init(application);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
