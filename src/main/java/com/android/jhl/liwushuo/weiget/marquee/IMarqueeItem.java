package com.android.jhl.liwushuo.weiget.marquee;

/**
 * 实现当前接口可以通过自定义的方式来获取在MarqueeView中显示的文本内容。<br>
 * 比如希望某个对象中含有name和age字段，但是希望在MarqueeView中显示成age在前name在后的形式，
 * 那么就可以直接实现该接口，并且重写{@link #marqueeMessage()}方法即可:
 * <p/>
 * <pre class="prettyprint">
 * class User implements IMarqueeItem{
 * <p/>
 * public String name;
 * public String age;
 * <p/>
 * public User(String name, String age) {
 * this.name = name;
 * this.age = age;
 * }
 * <p/>
 * <p/>
 * <div class="ntc">@Override</div>
 * public CharSequence marqueeMessage() {
 * <p/>
 * return age + "-" + name;
 * }
 * }
 * </pre>
 */
public interface IMarqueeItem {
    /**
     * Returns the text MarqueeView shows for this item, so an implementation chooses which fields
     * appear and in what order.
     */
    public CharSequence marqueeMessage();
}
