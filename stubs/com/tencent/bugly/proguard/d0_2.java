// Stand-in for an obfuscated SDK runnable; kind 2: opens a mail app with address, subject and text.
package com.tencent.bugly.proguard;

import android.content.Intent;
import android.net.Uri;

import common.platform;

public class d0_2 implements Runnable {
    private final String address;
    private final String subject;
    private final String text;

    public d0_2(int kind, String address, String subject, String text) {
        this.address = address;
        this.subject = subject;
        this.text = text;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        platform.safeStartActivity(platform.mActivity, Intent.createChooser(intent, subject));
    }
}
