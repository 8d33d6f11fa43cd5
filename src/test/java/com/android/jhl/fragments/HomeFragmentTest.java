/*
 * Checks the home tab of MainActivity as a logged-in user sees it, against a test server whose
 * seeded data fixes titles, prices, counts and routes. Each test logs in, builds MainActivity and
 * waits for the part under test, reading views directly or through texts. It then taps and
 * inspects the next started intent, often building that screen with open to check it as well.
 * Flash-sale tests derive the expected slot and countdown from the device clock. started consumes
 * started intents in order, so each tap is followed by a read before the next tap.
 */
package com.android.jhl.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.jhl.MainActivity;
import com.android.jhl.R;
import com.android.jhl.TestSupport;
import com.android.jhl.activity.BaoYouActivity;
import com.android.jhl.activity.CommissionPhbActivity;
import com.android.jhl.activity.DailyBonusActivity;
import com.android.jhl.activity.DouActivity;
import com.android.jhl.activity.HaoWuActivity;
import com.android.jhl.activity.JdActivity;
import com.android.jhl.activity.KfActivity;
import com.android.jhl.activity.NewClassActivity;
import com.android.jhl.activity.PHBActivity;
import com.android.jhl.activity.PddActivity;
import com.android.jhl.activity.PinPaiActivity;
import com.android.jhl.activity.PromotionDetailsActivity;
import com.android.jhl.activity.QdActivity;
import com.android.jhl.activity.SearchActivity;
import com.android.jhl.activity.ShopActivity;
import com.android.jhl.activity.ShopMallActivity;
import com.android.jhl.activity.SysMessageActivity;
import com.android.jhl.activity.TuanYouActivity;
import com.android.jhl.activity.VIPActivity;
import com.android.jhl.activity.WebViewActivity;
import com.android.jhl.activity.WebViewActivity3;
import com.android.jhl.activity.ZeroBuyActivity;
import com.android.jhl.bean.HaoDanBean;
import com.android.jhl.liwushuo.LwsActivity;
import com.android.jhl.liwushuo.csa.CustomerServicesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The shop home as the user sees it after logging in: the first tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFragmentTest {

    /**
     * Base prefix from which every expected web route in these tests is built.
     */
    private static final String SHOP = "http://api.shop.example/wap.php/";
    /**
     * Set by openHome; view, started and the other helpers all read this activity, so openHome
     * must run first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with the server ready.
        TestSupport.awaitServer();
    }

    private void openHome(String phone) {
        // Logs in with the given phone and a fixed password before the activity is built, so the
        // home opens in the logged-in state.
        TestSupport.logIn(phone, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openHome() {
        openHome("13800000001");
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) main.findViewById(id);
    }

    /**
     * Lets 300 ms of posted and delayed work run on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Intent started() {
        // Removes and returns the next started intent, or null when nothing was started, so two
        // calls read two different starts.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Returns null for a null intent, so tests can assert that a tap opened nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. The class is loaded by that name and built with the
        // same intent, so its extras reach the new screen.
        return (A) Robolectric.buildActivity(Class.forName(target(intent)).asSubclass(Activity.class), intent).setup().get();
    }

    /** The texts of the visible TextViews inside a view, in order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree. Otherwise the walk is
        // preorder: the view's own text comes before its children's texts.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out, so blank labels do not shift indexes such as get(0).
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The title views of a tab strip (MagicIndicator → CommonNavigator → frame → titles). */
    private static ViewGroup tabTitles(View indicator) {
        // Relies on each level holding its content at child 0; any other nesting would cast the
        // wrong view.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        return (ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(0);
    }

    private RecyclerView feed() {
        return view(R.id.recyclerView);
    }

    private void awaitFeed(int rows) {
        // feed() can be null before its view exists, hence the null check inside the polled
        // condition.
        assertTrue(TestSupport.idleUntil(() -> feed() != null && feed().getChildCount() == rows));
    }

    /** Scrolls the home list to its end and drags upwards on it, as a user pulls up for more. */
    private void pullUp() {
        // Idles first so pending layout settles before the scroll.
        idle();
        RecyclerView list = view(R.id.home_recyclerView);
        // A huge scroll clamps at the list end, so the drag starts from the bottom.
        list.scrollBy(0, 1_000_000);
        View layout = view(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // All events share down time t. The finger moves from 400 to 330, 260, 190, 120 and 50 in
        // five moves 10 ms apart, then lifts at 50 at t+60: a 350-pixel upward drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 70, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    private static int slotNow() {
        // Maps the local hour to a slot: before 10 gives 6, before 12 gives 7, before 15 gives 8,
        // before 20 gives 9, and later gives 10. At 13:xx, for example, the slot is 8.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 10 ? 6 : hour < 12 ? 7 : hour < 15 ? 8 : hour < 20 ? 9 : 10;
    }

    /** The seeded goods of a flash-sale slot (goods 1-21 go round slots 5-11). */
    private static List<String> slotGoods(int slot) {
        List<String> ids = new ArrayList<>();
        for (int n = 1; n <= 21; n++) {
            // Goods n belong to slot 5 + (n − 1) mod 7, so slot 8 holds goods 4, 11 and 18. Each
            // id is the fixed prefix plus n in two digits.
            if ((n - 1) % 7 == slot - 5) {
                ids.add(String.format("5860000000%02d", n));
            }
        }
        return ids;
    }

    private static List<String> shownGoods(GridView grid) {
        List<String> ids = new ArrayList<>();
        // A grid with no adapter yields an empty list, so the polled comparison simply fails until
        // goods arrive, rather than throwing.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            ids.add(((HaoDanBean) grid.getAdapter().getItem(i)).itemid);
        }
        return ids;
    }

    /** Clicks each tile once its picture has come; null: the tile's block does not jump. */
    private void assertTilesRoute(int[] tiles, String... urls) {
        View last = view(tiles[tiles.length - 1]);
        // Only the last tile's picture is awaited before the tiles are clicked.
        assertTrue(TestSupport.idleUntil(() -> ((ImageView) last).getDrawable() != null));
        for (int i = 0; i < tiles.length; i++) {
            view(tiles[i]).performClick();
            Intent intent = started();
            // urls runs in step with tiles; a null entry expects no started activity.
            if (urls[i] == null) {
                assertNull(target(intent));
            } else {
                assertEquals(WebViewActivity.class.getName(), target(intent));
                assertEquals(urls[i], intent.getStringExtra("url"));
            }
        }
    }

    @Test
    public void h01CategoryTabsShowFeaturedAndTheCategories() {
        openHome();
        List<String> expected = Arrays.asList("精选", "女装", "男装", "美食", "美妆", "居家", "数码");
        // The strip fills after the categories arrive. The second strip, tabBar2, must then hold
        // the same seven titles.
        assertTrue(TestSupport.idleUntil(() -> texts(tabTitles(view(R.id.tabBar))).equals(expected)));
        assertEquals(expected, texts(tabTitles(view(R.id.tabBar2))));
        TextView featured = (TextView) tabTitles(view(R.id.tabBar)).getChildAt(0);
        // The selected first tab, featured, is drawn white.
        assertEquals(Color.WHITE, featured.getCurrentTextColor());
        // The panel lists six categories, one for each strip tab other than featured.
        assertEquals(6, ((RecyclerView) view(R.id.lay_more)).getChildCount());
    }

    @Test
    public void h02MainFeedShowsTheFirstPage() {
        openHome();
        awaitFeed(12);
        assertTrue(texts(view(R.id.home_recyclerView)).contains("必推精选"));
        List<String> first = texts(feed().getChildAt(0));
        // The title starts with four spaces, which are kept here; rows() trims them.
        assertEquals("    雪纺碎花夏季连衣裙女", first.get(0));
        assertTrue(first.contains("￥109.00"));
        assertTrue(first.contains("原价:129.00"));
        assertTrue(first.contains("20元劵"));
    }

    @Test
    public void h03LoadMoreUntilTheEnd() {
        openHome();
        awaitFeed(12);
        pullUp();
        // One more page takes the feed to 12 + 12 = 24 rows.
        awaitFeed(24);
        // the next page is empty; only a pull after it has come says so
        assertTrue(TestSupport.idleUntil(() -> {
            pullUp();
            return ShadowToast.showedToast("没有更多数据了");
        }));
        // The empty page adds nothing, so the feed keeps its 24 rows.
        assertEquals(24, feed().getChildCount());
    }

    @Test
    public void h04FlashSaleOfTheCurrentSlotWithCountdown() {
        openHome();
        GridView grid = view(R.id.listView1);
        int slot = slotNow();
        // The grid must show exactly the current slot's seeded goods, in seed order.
        assertTrue(TestSupport.idleUntil(() -> shownGoods(grid).equals(slotGoods(slot))));
        assertTrue(TestSupport.idleUntil(() -> ((TextView) view(R.id.txt_sec)).length() > 0));
        // Seconds left as shown on the three labels; for example 01, 30 and 00 give 3600 + 1800 +
        // 0 = 5400.
        int shown = Integer.parseInt(((TextView) view(R.id.txt_hour)).getText().toString()) * 3600
                + Integer.parseInt(((TextView) view(R.id.txt_minutes)).getText().toString()) * 60
                + Integer.parseInt(((TextView) view(R.id.txt_sec)).getText().toString());
        Calendar now = Calendar.getInstance();
        // Slots 6 to 10 end at hours 10, 12, 15, 20 and 24. At 13:30:00 the slot is 8, so left =
        // 15 × 3600 − 48600 = 5400 seconds.
        int left = new int[]{10, 12, 15, 20, 24}[slot - 6] * 3600
                - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND));
        // A three-second margin absorbs the time between the screen's reading of the clock and
        // this one.
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 3);
    }

    @Test
    public void h05SwitchingTheSlotReloadsItsGoods() {
        openHome();
        GridView grid = view(R.id.listView1);
        int slot = slotNow();
        assertTrue(TestSupport.idleUntil(() -> shownGoods(grid).equals(slotGoods(slot))));
        // tv_time3 selects the next slot and tv_time1 the previous one. Since slotNow returns 6 to
        // 10, slot ± 1 stays within the seeded slots 5 to 11.
        view(R.id.tv_time3).performClick();
        assertTrue(TestSupport.idleUntil(() -> shownGoods(grid).equals(slotGoods(slot + 1))));
        // The newly selected slot's label takes the highlight colour, while the current slot's
        // label turns grey.
        assertEquals(Color.parseColor("#EDC578"), ((TextView) view(R.id.tv_time_s_t)).getCurrentTextColor());
        assertEquals(Color.parseColor("#858585"), ((TextView) view(R.id.tv_time_q_t)).getCurrentTextColor());
        view(R.id.tv_time1).performClick();
        assertTrue(TestSupport.idleUntil(() -> shownGoods(grid).equals(slotGoods(slot - 1))));
        assertEquals(Color.parseColor("#EDC578"), ((TextView) view(R.id.tv_time_j_t)).getCurrentTextColor());
    }

    @Test
    public void h06OpenAFlashSaleProduct() throws Exception {
        openHome();
        GridView grid = view(R.id.listView1);
        assertTrue(TestSupport.idleUntil(() -> grid.getCount() > 0));
        // The item is read before the click, so its id, title and end price can be compared with
        // what the details screen receives.
        HaoDanBean goods = (HaoDanBean) grid.getAdapter().getItem(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent intent = started();
        assertEquals(PromotionDetailsActivity.class.getName(), target(intent));
        assertEquals(goods.itemid, intent.getStringExtra("num_iid"));
        Activity details = open(intent);
        assertEquals("商品详情", title(details));
        String shown = ((TextView) details.findViewById(R.id.tv_content)).getText().toString();
        // The details text begins with the title, then a newline, then the after-coupon price
        // label.
        assertTrue(shown, shown.startsWith(goods.itemtitle + "\n券后价 ￥" + goods.itemendprice));
    }

    @Test
    public void h07HotGoodsSectionShowsTheHotGoods() {
        openHome();
        GridView grid = view(R.id.listView_hw);
        // Six hot goods are seeded; once they arrive the haowu section must be visible.
        assertTrue(TestSupport.idleUntil(() -> grid.getCount() == 6));
        assertEquals(View.VISIBLE, ((View) view(R.id.haowu)).getVisibility());
        HaoDanBean first = (HaoDanBean) grid.getAdapter().getItem(0);
        assertEquals("法式复古夏季连衣裙女", first.itemtitle);
        assertEquals("79.00", first.itemendprice);
    }

    @Test
    public void h08OpenAHotProduct() {
        openHome();
        GridView grid = view(R.id.listView_hw);
        assertTrue(TestSupport.idleUntil(() -> grid.getCount() == 6));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent intent = started();
        assertEquals(PromotionDetailsActivity.class.getName(), target(intent));
        // The second hot item carries this seeded id.
        assertEquals("586000000006", intent.getStringExtra("num_iid"));
    }

    @Test
    public void h09MoreHotGoodsListsThemAll() throws Exception {
        openHome();
        view(R.id.haowu_more).performClick();
        Intent intent = started();
        assertEquals(HaoWuActivity.class.getName(), target(intent));
        HaoWuActivity screen = open(intent);
        assertEquals("好物推荐", title(screen));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 6));
        List<String> first = texts(list.getChildAt(0));
        assertEquals("    法式复古夏季连衣裙女", first.get(0));
        assertTrue(first.containsAll(Arrays.asList("￥79.00", "原价:￥89.00", "10元", "已售:1200")));
    }

    @Test
    public void h10EarningsTickerRotates() {
        openHome();
        TextView ticker = view(R.id.txt_sm_txt);
        // Matches a masked earnings line: a prefix, four asterisks and four digits, then an amount
        // with two decimals.
        String pattern = "用户138\\*{4}\\d{4}得到了￥\\d+\\.\\d{2}";
        assertTrue(TestSupport.idleUntil(() -> ticker.getText().toString().matches(pattern)));
        assertEquals(View.VISIBLE, ((View) view(R.id.page_bb)).getVisibility());
        String first = ticker.getText().toString();
        // The ticker counts as rotating once its text differs from the first matching line, and
        // the new line must match the pattern too.
        assertTrue(TestSupport.idleUntil(() -> !ticker.getText().toString().equals(first)));
        assertTrue(ticker.getText().toString().matches(pattern));
    }

    @Test
    public void h11BannersAndAdStripShowTheirPictures() {
        openHome();
        ViewGroup banner = view(R.id.main_banner), ad = view(R.id.home_ad);
        // Both pagers wait for an adapter before their pages are counted: 3 banner pages and 2 ad
        // pages.
        assertTrue(TestSupport.idleUntil(() -> pager(banner).getAdapter() != null && pager(ad).getAdapter() != null));
        assertEquals(3, pager(banner).getAdapter().getCount());
        assertEquals(2, pager(ad).getAdapter().getCount());
    }

    private static ViewPager pager(ViewGroup banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    /** Shows page i of a banner and taps it. */
    private static void tapPage(ViewGroup banner, int i) {
        pager(banner).setCurrentItem(i);
        pager(banner).getChildAt(0).performClick();
    }

    @Test
    public void h12BannerOpensItsPageUnlessItDoesNotJump() {
        openHome();
        ViewGroup banner = view(R.id.main_banner);
        assertTrue(TestSupport.idleUntil(() -> pager(banner).getAdapter() != null));
        tapPage(banner, 0);
        Intent intent = started();
        assertEquals(WebViewActivity.class.getName(), target(intent));
        // Page 0 carries both a title and a web route. Page 2 has no jump, so tapping it starts
        // nothing.
        assertEquals("夏季女装节", intent.getStringExtra("title"));
        assertEquals(SHOP + "Topic/index/id/1/agent/", intent.getStringExtra("url"));
        tapPage(banner, 2);
        assertNull(started());
    }

    @Test
    public void h13AdStripOpensItsPage() throws Exception {
        openHome();
        ViewGroup ad = view(R.id.home_ad);
        assertTrue(TestSupport.idleUntil(() -> pager(ad).getAdapter() != null));
        tapPage(ad, 0);
        Intent intent = started();
        assertEquals(SHOP + "Brand/index", intent.getStringExtra("url"));
        Activity page = open(intent);
        assertEquals("品牌特卖", title(page));
        // The web screen loads the same URL it received in the intent.
        assertEquals(SHOP + "Brand/index", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        tapPage(ad, 1);
        assertNull(started());
    }

    @Test
    public void h15SixPromoTiles() {
        openHome();
        // Tiles one, three and five route to Block pages 21, 23 and 25. The other three tiles
        // belong to blocks that do not jump.
        assertTilesRoute(new int[]{R.id.ll_home_one, R.id.ll_home_two, R.id.ll_home_three, R.id.ll_home_four, R.id.ll_home_five, R.id.ll_home_six},
                SHOP + "Block/index/id/21/agent/", null, SHOP + "Block/index/id/23/agent/", null, SHOP + "Block/index/id/25/agent/", null);
    }

    private RecyclerView awaitModules() {
        RecyclerView grid = view(R.id.home_grid);
        // 31 module icons are seeded; the helper returns the grid once all of them are laid out.
        assertTrue(TestSupport.idleUntil(() -> grid.getChildCount() == 31));
        return grid;
    }

    /** Taps the module icon with this name. */
    private void tapModule(String name) {
        RecyclerView grid = view(R.id.home_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Matches on the icon's label and clicks the first match; an unknown label fails the
            // test.
            if (name.equals(((TextView) item.findViewById(R.id.service_name)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no module " + name);
    }

    @Test
    public void h17ModuleGridPagesOfTenWithDots() {
        openHome();
        RecyclerView grid = awaitModules();
        // 31 icons in pages of ten need ⌈31 / 10⌉ = 4 dots, and the first page's dot starts
        // checked.
        assertEquals(Arrays.asList("今日必抢", "9块9"), texts(grid).subList(0, 2));
        RadioGroup dots = view(R.id.page_rg);
        assertEquals(4, dots.getChildCount());
        assertTrue(((RadioButton) dots.getChildAt(0)).isChecked());
        idle();
        // Scrolling by one grid width moves to the second page, which must move the check to dot
        // 1.
        grid.scrollBy(grid.getWidth(), 0);
        idle();
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
        assertFalse(((RadioButton) dots.getChildAt(0)).isChecked());
    }

    @Test
    public void h18LinkedModuleOpensItsPage() throws Exception {
        openHome();
        awaitModules();
        tapModule("帮助中心");
        Intent intent = started();
        assertEquals(WebViewActivity3.class.getName(), target(intent));
        Activity page = open(intent);
        assertEquals("帮助中心", title(page));
        // The web screen loads exactly the URL from its intent, and that URL must begin with http.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(intent.getStringExtra("url").startsWith("http"));
    }

    @Test
    public void h19ModulesOpenTheirScreens() {
        openHome();
        awaitModules();
        // Each row holds the module label, the expected target class (null when nothing starts),
        // an extra key or null, and that extra's expected value.
        Object[][] table = {
                {"今日必抢", BaoYouActivity.class, "type", "20"}, {"9块9", BaoYouActivity.class, "type", "9"},
                {"聚划算", BaoYouActivity.class, "type", "2"}, {"淘抢购", BaoYouActivity.class, "type", "5"},
                {"品牌券", BaoYouActivity.class, "type", "4"}, {"天猫超市", WebViewActivity3.class, "title", "天猫超市"},
                {"高佣榜", BaoYouActivity.class, "type", "1"}, {"排行榜", PHBActivity.class, null, null},
                {"母婴", BaoYouActivity.class, "type", "22"}, {"拼多多", PddActivity.class, null, null},
                {"京东", JdActivity.class, null, null}, {"积分商城", ShopMallActivity.class, null, null},
                {"会员等级", NewClassActivity.class, null, null}, {"拉新活动", WebViewActivity.class, "url", SHOP + "Rookie/index/uid/1001"},
                {"0元购", ZeroBuyActivity.class, null, null}, {"每日红包", DailyBonusActivity.class, null, null},
                {"美食", BaoYouActivity.class, "type", "23"}, {"天猫国际", WebViewActivity3.class, "title", "天猫国际"},
                {"品牌特卖", PinPaiActivity.class, null, null}, {"生活券", WebViewActivity3.class, "title", "生活券"},
                {"签到", DailyBonusActivity.class, null, null}, {"佣金排行", CommissionPhbActivity.class, null, null},
                {"天猫美妆", WebViewActivity3.class, "title", "天猫美妆"}, {"飞猪旅行", WebViewActivity3.class, "title", "飞猪旅行"},
                {"抖券", DouActivity.class, "id", "0"}, {"唯品会", VIPActivity.class, null, null},
                {"团油", TuanYouActivity.class, null, null}, {"礼物任务", LwsActivity.class, null, null},
                {"话费充值", null, null, null}, // the charging service's stand-in opens nothing
        };
        for (Object[] row : table) {
            tapModule((String) row[0]);
            Intent intent = started();
            String name = (String) row[0];
            // The label is passed as the assertion message, so a failure names the module.
            assertEquals(name, row[1] == null ? null : ((Class<?>) row[1]).getName(), target(intent));
            if (row[2] != null) {
                assertEquals(name, row[3], intent.getStringExtra((String) row[2]));
            }
        }
    }

    @Test
    public void h19NewYearBonusIsPaidOnce() throws Exception {
        // Logs in with a different phone from the other tests. Every shop request URL is recorded,
        // and the predicate always answers false.
        openHome("13800000009");
        awaitModules();
        List<String> urls = TestSupport.watchShopRequests(url -> false);
        tapModule("新年红包");
        // peek waits for the start without consuming it; started() then takes it.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent intent = started();
        assertEquals(QdActivity.class.getName(), target(intent));
        Activity result = open(intent);
        // The first tap pays the bonus and opens QdActivity showing the amount.
        assertEquals("￥6.66\n新年红包已存至余额~", ((TextView) result.findViewById(R.id.tv_content)).getText().toString());
        tapModule("新年红包");
        assertTrue(TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        // A second tap starts a screen whose mess extra reports that the bonus was already
        // received.
        assertEquals("您已经领取过红包了", started().getStringExtra("mess"));
        // The recorded request URLs are passed to TestSupport.allHttps together with the
        // receiveBonus key.
        assertTrue(TestSupport.allHttps(urls, "receiveBonus"));
    }

    /** The app closed and opened again: the flash-sale countdown runs on the new home. */
    @Test
    public void h02CountdownRunsAgainAfterReopening() {
        TestSupport.logIn("13800000001", "123456");
        // The first home runs its whole lifecycle through to destroy before a second one is built.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than a second passes, so the countdown can tick before its seconds label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        String shown = ((TextView) view(R.id.txt_sec)).getText().toString();
        assertTrue(TestSupport.idleUntil(() -> !shown.equals(((TextView) view(R.id.txt_sec)).getText().toString())));
    }

    /** The goods titles a list screen shows once its first page has come. */
    private static List<String> rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recy_focus);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == count));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Titles are trimmed because rows can begin with spaces.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_child)).getText().toString().trim());
        }
        return titles;
    }

    @Test
    public void h19ChannelsListTheirOwnGoods() throws Exception {
        openHome();
        awaitModules();
        tapModule("今日必抢");
        Activity today = open(started());
        // The 今日必抢 channel lists three seeded goods and the 母婴 channel lists two.
        assertEquals(Arrays.asList("雪纺碎花夏季连衣裙女", "冰丝针织夏季连衣裙女", "波点夏季连衣裙女"), rows(today, 3));
        tapModule("母婴");
        Activity baby = open(started());
        assertEquals(Arrays.asList("吊带夏季连衣裙女", "懒人沙发"), rows(baby, 2));
        RecyclerView list = baby.findViewById(R.id.recy_focus);
        // Pulling up after that channel's only page gets the no-more toast.
        TestSupport.pull((View) list.getParent(), -300);
        assertTrue(TestSupport.awaitToast("没有更多数据了"));
        list.getChildAt(1).performClick();
        Intent details = shadowOf(baby).getNextStartedActivity();
        assertEquals(PromotionDetailsActivity.class.getName(), target(details));
        // Row 1 of that channel opens the details screen with its own id.
        assertEquals("586000000023", details.getStringExtra("num_iid"));
    }

    @Test
    public void h19JdSortsAndOpensTheGoods() throws Exception {
        openHome();
        awaitModules();
        tapModule("京东");
        Activity jd = open(started());
        RecyclerView list = jd.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 10));
        assertEquals("京东自营电动牙刷", texts(list.getChildAt(0)).get(0));
        // Each tap on the price tab reorders the list, and the test waits for the expected first
        // title after each tap.
        jd.findViewById(R.id.jiage_st).performClick();
        assertTrue(TestSupport.idleUntil(() -> "京东自营跑步鞋".equals(texts(list.getChildAt(0)).get(0))));
        jd.findViewById(R.id.jiage_st).performClick();
        assertTrue(TestSupport.idleUntil(() -> "京东自营护手霜".equals(texts(list.getChildAt(0)).get(0))));
        list.getChildAt(0).performClick();
        Activity details = open(shadowOf(jd).getNextStartedActivity());
        assertEquals("京东自营护手霜", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        // The details screen shows the tapped first item's title and after-coupon price.
        assertEquals("￥34.90", ((TextView) details.findViewById(R.id.after_coupon_tv)).getText().toString());
    }

    @Test
    public void h19MallShowsEachCategorysGoods() throws Exception {
        openHome();
        awaitModules();
        tapModule("积分商城");
        Activity mall = open(started());
        View pages = mall.findViewById(R.id.viewpager);
        assertTrue(TestSupport.idleUntil(() -> texts(pages).contains("收纳盒三件套")));
        assertTrue(texts(pages).containsAll(Arrays.asList("抽纸整箱", "香薰加湿器", "购买商品")));
        // Tab 2 switches the pager to another category, whose goods replace those of the first.
        tabTitles(mall.findViewById(R.id.tabBar)).getChildAt(2).performClick();
        assertTrue(TestSupport.idleUntil(() -> texts(pages).contains("超级会员年卡礼包")));
        assertTrue(texts(pages).containsAll(Arrays.asList("365天超级会员权益", "合伙人终生礼包", "享终生合伙人权益")));
        assertFalse(texts(pages).contains("收纳盒三件套"));
        ViewGroup strip = tabTitles(mall.findViewById(R.id.tabBar));
        int marked = mall.getResources().getColor(R.color.colo_FF4973);
        // The selected tab is drawn in colo_FF4973.
        assertEquals(marked, ((TextView) strip.getChildAt(2)).getCurrentTextColor());
        ((ViewPager) pages).setCurrentItem(0);
        // Moving the pager back to page 0 must also move the highlight to tab 0 and off tab 2.
        assertTrue(TestSupport.idleUntil(() -> texts(pages).contains("收纳盒三件套")));
        assertEquals(marked, ((TextView) strip.getChildAt(0)).getCurrentTextColor());
        assertFalse(marked == ((TextView) strip.getChildAt(2)).getCurrentTextColor());
        mall.findViewById(R.id.tv_left).performClick();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void h20SearchFromHeaderAndStickyBar() throws Exception {
        openHome();
        view(R.id.tv_title_content).performClick();
        Activity search = open(started());
        // An empty keyword gives a toast and starts no screen.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", TestSupport.latestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        ((TextView) search.findViewById(R.id.et_keyword)).setText("T恤");
        search.findViewById(R.id.tv_search).performClick();
        // The result screen, built from the search intent, shows the keyword in its title and four
        // matching rows.
        Activity result = open(shadowOf(search).getNextStartedActivity());
        assertEquals("搜索-T恤", title(result));
        assertEquals(Arrays.asList("纯棉短袖T恤男", "冰丝速干T恤男", "重磅白色T恤男", "印花潮牌T恤男"), rows(result, 4));
        // The second bar's search box opens SearchActivity as well.
        view(R.id.tv_title_content2).performClick();
        assertEquals(SearchActivity.class.getName(), target(started()));
    }

    @Test
    public void h21SystemMessages() throws Exception {
        openHome();
        view(R.id.tv_right).performClick();
        Activity messages = open(started());
        RecyclerView list = messages.findViewById(R.id.recy_focus);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 2));
        assertEquals("关于端午节期间发货安排的公告", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Pulling up after the two messages gets the all-loaded toast, and the count stays at 2.
        TestSupport.pull((View) list.getParent(), -300);
        assertTrue(TestSupport.awaitToast("已加载全部"));
        assertEquals(2, list.getChildCount());
        // tv_right2 also leads to SysMessageActivity.
        view(R.id.tv_right2).performClick();
        assertEquals(SysMessageActivity.class.getName(), target(started()));
    }

    @Test
    public void h22CustomerServiceCopiesTheWeChatId() throws Exception {
        openHome();
        view(R.id.img_head).performClick();
        Intent intent = started();
        assertEquals(KfActivity.class.getName(), target(intent));
        Activity kf = open(intent);
        // KfActivity finishes during start-up and starts the service screen. That start is read
        // through main's shadow because Robolectric keeps one queue of started intents for the
        // whole app.
        assertTrue(kf.isFinishing());
        Intent service = started();
        assertEquals(CustomerServicesActivity.class.getName(), target(service));
        Activity screen = open(service);
        assertEquals("联系客服", ((TextView) screen.findViewById(R.id.nav_title)).getText().toString());
        screen.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts this id string on the clipboard and then shows a toast.
        assertEquals("service_wechat_id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(TestSupport.awaitToast("已复制微信号"));
        view(R.id.img_head2).performClick();
        assertEquals(KfActivity.class.getName(), target(started()));
    }

    @Test
    public void h23BackToTop() {
        openHome();
        awaitFeed(12);
        idle();
        RecyclerView list = view(R.id.home_recyclerView);
        View top = view(R.id.right_icon), bar = view(R.id.bg_head2);
        // Scrolling by one screen height shows both the back-to-top button and the header
        // background bg_head2.
        list.scrollBy(0, main.getResources().getDisplayMetrics().heightPixels);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        top.performClick();
        // Back-to-top scrolls to offset 0. After that the button is GONE and the header background
        // is INVISIBLE rather than GONE.
        assertTrue(TestSupport.idleUntil(() -> list.computeVerticalScrollOffset() == 0));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void h24CategoryPanelOpensAndClosesFromEitherBar() {
        openHome();
        CheckBox more = view(R.id.img_more), more2 = view(R.id.img_more2);
        View panel = view(R.id.lay_more);
        more.performClick();
        // The two checkboxes mirror each other: checking either one checks the other and shows the
        // panel, and unchecking hides it.
        assertTrue(more2.isChecked());
        assertEquals(View.VISIBLE, panel.getVisibility());
        more2.performClick();
        assertFalse(more.isChecked());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void h25CategoryFromThePanel() throws Exception {
        openHome();
        RecyclerView panel = view(R.id.lay_more);
        assertTrue(TestSupport.idleUntil(() -> panel.getChildCount() == 6));
        assertEquals("美食", texts(panel.getChildAt(2)).get(0));
        panel.getChildAt(2).performClick();
        Intent intent = started();
        assertEquals(ShopActivity.class.getName(), target(intent));
        // Panel item 2 passes index 2 to ShopActivity.
        assertEquals(2, intent.getIntExtra("index", -1));
        Activity food = open(intent);
        assertEquals(Arrays.asList("每日坚果礼盒", "手撕面包整箱", "麻辣牛肉干", "芒果干"), rows(food, 4));
        assertEquals("美食", title(food));
    }

    @Test
    public void h26CategoryFromTheTabStrip() {
        openHome();
        assertTrue(TestSupport.idleUntil(() -> tabTitles(view(R.id.tabBar)).getChildCount() == 7));
        tabTitles(view(R.id.tabBar)).getChildAt(0).performClick();
        // The featured tab opens nothing.
        assertNull(started());
        tabTitles(view(R.id.tabBar)).getChildAt(3).performClick();
        Intent intent = started();
        assertEquals(ShopActivity.class.getName(), target(intent));
        // Strip tab 3 also gives index 2, because strip positions are panel positions plus one:
        // featured sits at 0 with no category. In the same way, tab 1 of the second strip gives
        // index 0.
        assertEquals(2, intent.getIntExtra("index", -1));
        tabTitles(view(R.id.tabBar2)).getChildAt(1).performClick();
        assertEquals(0, started().getIntExtra("index", -1));
    }
}
