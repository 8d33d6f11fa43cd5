// Replaces cn.jpush.android.api.TagAliasCallback (JPush push SDK): hears the result of setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int result, String alias, Set<String> tags);
}
