package com.android.jhl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.bean.MallGoodsCarListBean;
import com.android.jhl.fragments.JdFragment;
import com.android.jhl.fragments.MallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

/** The shop's JD, mall, cart, advanced-search and 聚划算 screens (home modules open JdActivity / ShopMallActivity without extras). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopPagesTest {

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tapAndIdle(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jdShowsItsSortedListAndGoesBack() {
        JdActivity jd = open(JdActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = jd.getFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(page instanceof JdFragment && page.getView().isShown());
        assertEquals("京东", text(jd, R.id.tv_title));
        TextView price = page.getView().findViewById(R.id.jiage_st);
        tapAndIdle(price);
        assertEquals(jd.getResources().getColor(R.color.gold), price.getCurrentTextColor());
        tapAndIdle(page.getView().findViewById(R.id.xiaoliang_st));
        assertEquals(jd.getResources().getColor(R.color.black), price.getCurrentTextColor());
        jd.findViewById(R.id.tv_left).performClick();
        assertTrue(jd.isFinishing());
    }

    @Test
    public void mallShowsMallFragmentAndGoesBack() {
        ShopMallActivity mall = open(ShopMallActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = mall.getFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(page instanceof MallFragment && page.getView().isShown());
        assertEquals("商城", text(mall, R.id.tv_title));
        mall.findViewById(R.id.tv_left).performClick();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void jdDetailsCopiesTheShareTextAndGoesBack() {
        JdDetailsActivity details = open(JdDetailsActivity.class, null);
        assertEquals("商品详情", text(details, R.id.tv_title));
        tapAndIdle(details.findViewById(R.id.ll_right));
        assertEquals(View.VISIBLE, details.llShare.getVisibility());
        details.findViewById(R.id.copy_taobao_btn).performClick();
        ClipboardManager cm = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(details, R.id.tv_for_share), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(TestSupport.awaitToast("复制成功"));
        tapAndIdle(details.findViewById(R.id.txt_finish));
        assertEquals(View.GONE, details.llShare.getVisibility());
        details.findViewById(R.id.tv_left).performClick();
        assertTrue(details.isFinishing());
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
        ArrayList<MallGoodsCarListBean> list = new ArrayList<>();
        list.add(goods("保温杯", "10", "2"));
        list.add(goods("数据线", "5", "3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsCartActivity.class).putExtra("list", list);
        MallGoodsCartActivity cart = open(MallGoodsCartActivity.class, intent);
        assertEquals("合计：0积分", text(cart, R.id.jifengoodcart_alljifen));
        tapAndIdle(cart.findViewById(R.id.jifengoodcart_allischeck));
        assertEquals("合计：35积分", text(cart, R.id.jifengoodcart_alljifen));
        ListView rows = cart.findViewById(R.id.jifengoodcart_listview);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals("合计：20积分", text(cart, R.id.jifengoodcart_alljifen));
        tapAndIdle(cart.findViewById(R.id.jifengoodcart_allischeck));
        assertEquals("合计：35积分", text(cart, R.id.jifengoodcart_alljifen));
        tapAndIdle(cart.findViewById(R.id.jifengoodcart_allischeck));
        assertEquals("合计：0积分", text(cart, R.id.jifengoodcart_alljifen));
        cart.findViewById(R.id.tv_left).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void advancedSearchAndJhsGoBack() {
        HighSearchActivity search = open(HighSearchActivity.class, null);
        assertEquals("高级搜索", text(search, R.id.tv_title));
        search.findViewById(R.id.tv_left).performClick();
        assertTrue(search.isFinishing());
        JHSActivity jhs = open(JHSActivity.class, null);
        assertEquals("聚划算", text(jhs, R.id.tv_title));
        jhs.findViewById(R.id.tv_left).performClick();
        assertTrue(jhs.isFinishing());
    }
}
