/*
 * Tests small helpers with Robolectric. UserInfoCache saves a login to prefs and reloads it.
 * ClickGuard rejects repeat clicks within an interval. MaxLengthWatcher cuts text past a limit and
 * shows a toast. SpacingItemDecoration gives each cell of a three-span grid its offsets.
 */
package com.yy.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.ViewResIds;
import com.yy.base.model.LoginResponse;
import com.yy.base.model.vo.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loginIsSavedAndReloadedFromPrefs() throws Exception {
        // Reflection clears the static cache so that the next getLoginResponse must read from
        // prefs.
        Field cached = UserInfoCache.class.getDeclaredField("loginResponse");
        cached.setAccessible(true);
        cached.set(null, null);
        // With nothing cached, getLoginResponse still returns an object, whose userVo is null.
        assertNull(UserInfoCache.getLoginResponse().getUserVo());

        LoginResponse login = new LoginResponse();
        UserVo user = new UserVo();
        user.setUserId(42L);
        login.setUserVo(user);
        UserInfoCache.saveLoginResponse(login);
        // Cleared again, so the value checked below comes from prefs, not memory.
        cached.set(null, null);

        LoginResponse reloaded = UserInfoCache.getLoginResponse();
        assertEquals(42L, reloaded.getUserVo().getUserId());
        // Stored under the key "loginResponse" as the JsonUtils JSON of the saved object.
        assertEquals(JsonUtils.toJson(login), PrefsHelper.getInstance().getString("loginResponse", ""));
    }

    @Test
    public void clickGuardRejectsWithinIntervalAndAcceptsPastIt() throws Exception {
        View view = new View(activity);
        // The first click at time 0 is accepted (false); the one at 600 ms is within 1000 ms and
        // is rejected (true).
        assertFalse(ClickGuard.isFastClick(view, 1000));
        Thread.sleep(600);
        assertTrue(ClickGuard.isFastClick(view, 1000));
        // The rejected click does not restart the interval.
        Thread.sleep(600);
        // At about 1200 ms, the time is measured from the accepted click at 0, so this click
        // passes and starts a new interval; the click right after it is rejected.
        assertFalse(ClickGuard.isFastClick(view, 1000));
        assertTrue(ClickGuard.isFastClick(view, 1000));
    }

    @Test
    public void maxLengthWatcherCutsInputPastLimit() {
        EditText editText = new EditText(activity);
        MaxLengthWatcher.limitInputLength(editText, 5, "昵称");
        // Typing one character at a time at the cursor; the sixth, 'f', is cut.
        for (char c : "abcdef".toCharArray()) {
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("abcde", editText.getText().toString());
        // The toast is posted, so the looper must run before it can be read; its text joins the
        // label and the limit.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(ViewResIds.messageText);
        assertEquals("昵称最多只能输入5个字哦。", toastText.getText().toString());
    }

    @Test
    public void maxLengthWatcherCutsTextAddedWithCursorAtStartAndLongPastes() {
        EditText editText = new EditText(activity);
        MaxLengthWatcher.limitInputLength(editText, 5, "昵称");
        editText.setText("abc");
        // "abc" plus "defgh" makes 8 characters, which are cut back to the first five, "abcde".
        editText.getText().append("defgh");
        assertEquals("abcde", editText.getText().toString());
        // Replacing 3..5 gives "abcxyzw"; the overflow is cut from the inserted text, leaving
        // "abcxy".
        editText.getText().replace(3, 5, "xyzw");
        assertEquals("abcxy", editText.getText().toString());
    }

    @Test
    public void spacingInThreeSpanGrid() {
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 6 fills all three columns by itself.
                return position == 6 ? 3 : 1;
            }
        });
        list.setLayoutManager(grid);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // A fixed height of 50, so all seven items are laid out as children.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        // The expected table shows the rule: left starts at 30 and drops by 10 (30/3) per column,
        // right rises from 10 by 10, and top is 12 only on the first row. Bottom is always 12, and
        // the full-width item gets 30 on both sides.
        SpacingItemDecoration decoration = new SpacingItemDecoration(30, 12);
        list.addItemDecoration(decoration);
        activity.setContentView(list);
        // Runs the layout so the children exist.
        shadowOf(Looper.getMainLooper()).idle();

        int[][] expected = {{30, 12, 10, 12}, {20, 12, 20, 12}, {10, 12, 30, 12},
                {30, 0, 10, 12}, {20, 0, 20, 12}, {10, 0, 30, 12}, {30, 0, 30, 12}};
        assertEquals(7, list.getChildCount());
        for (int i = 0; i < 7; i++) {
            Rect out = new Rect();
            // Called directly with a fresh State for each laid-out child.
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            int[] e = expected[i];
            assertEquals("item " + i, new Rect(e[0], e[1], e[2], e[3]), out);
        }
    }
}
