// Stand-in for an obfuscated SDK map class: a plain HashMap of strings.
package com.tencent.bugly.proguard;

import java.util.HashMap;

public class c_2 extends HashMap<String, String> {
}
