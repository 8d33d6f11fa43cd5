/*
 * Works only as a redirect. onCreate starts CustomerServicesActivity and finishes at once without
 * setting a layout, so Back skips past it.
 */
package com.android.jhl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.jhl.liwushuo.csa.CustomerServicesActivity;

/**
 * 客服：打开联系客服页
 */
public class KfActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CustomerServicesActivity.class));
        finish();
    }
}
