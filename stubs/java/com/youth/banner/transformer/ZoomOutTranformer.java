// Replaces com.youth.banner.transformer.ZoomOutTranformer (youth banner library, not available): only created and
// handed to the ad library's stand-in, which pages nothing.
package com.youth.banner.transformer;

public class ZoomOutTranformer {
}
