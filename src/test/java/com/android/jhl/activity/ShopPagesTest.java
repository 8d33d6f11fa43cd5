/*
 * Drives MallGoodsCartActivity under Robolectric with a paused main looper. A two-item list passed
 * as the "list" extra fills the cart. The test reads the total label after each select-all or row
 * tap, then checks that the back button finishes the screen.
 */
package com.android.jhl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.bean.MallGoodsCarListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

/** The shop's points-mall cart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopPagesTest {

    /**
     * Builds the activity and runs it through its start-up lifecycle. A null intent is replaced by
     * a plain one naming the class, so extras are present only when the caller supplies them.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The paused looper holds posted work, so idling after the click lets any UI update the click
     * posted run before the caller reads views.
     */
    private static void tapAndIdle(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MallGoodsCarListBean goods(String name, String points, String num) {
        MallGoodsCarListBean bean = new MallGoodsCarListBean();
        bean.goods_name = name;
        bean.deduction_point = points;
        bean.goods_num = num;
        return bean;
    }

    @Test
    public void cartSelectAllAndRowsUpdateTheTotal() {
        // Worked total: 10 points × 2 + 5 points × 3 = 20 + 15 = 35, so select-all shows 35 and
        // nothing checked shows 0.
        ArrayList<MallGoodsCarListBean> list = new ArrayList<>();
        list.add(goods("保温杯", "10", "2"));
        list.add(goods("数据线", "5", "3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsCartActivity.class).putExtra("list", list);
        MallGoodsCartActivity cart = open(MallGoodsCartActivity.class, intent);
        assertEquals("合计：0积分", text(cart, R.id.jifengoodcart_alljifen));
        tapAndIdle(cart.findViewById(R.id.jifengoodcart_allischeck));
        assertEquals("合计：35积分", text(cart, R.id.jifengoodcart_alljifen));
        ListView rows = cart.findViewById(R.id.jifengoodcart_listview);
        // Tapping row 1 takes its 15 points out of the total, leaving 35 − 15 = 20. The next
        // select-all tap brings back 35 and the one after clears the total to 0.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals("合计：20积分", text(cart, R.id.jifengoodcart_alljifen));
        tapAndIdle(cart.findViewById(R.id.jifengoodcart_allischeck));
        assertEquals("合计：35积分", text(cart, R.id.jifengoodcart_alljifen));
        tapAndIdle(cart.findViewById(R.id.jifengoodcart_allischeck));
        assertEquals("合计：0积分", text(cart, R.id.jifengoodcart_alljifen));
        cart.findViewById(R.id.tv_left).performClick();
        assertTrue(cart.isFinishing());
    }
}
