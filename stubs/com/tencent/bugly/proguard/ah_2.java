// Stand-in for the crash reporter's upload result listener.
package com.tencent.bugly.proguard;

public interface ah_2 {
    void a(boolean success, String people);
}
