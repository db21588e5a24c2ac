// Stand-in for the crash reporter's user info record; f is the upload time.
package com.tencent.bugly.crashreport.biz;

public class UserInfoBean {
    public long f;
}
