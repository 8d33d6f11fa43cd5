// Replaces top.zibin.luban.CompressionPredicate (Luban image compression library): decides which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
