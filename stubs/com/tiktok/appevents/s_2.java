// Stand-in for the TikTok SDK's object stream that reads only the listed classes (and the superclasses they carry).
package com.tiktok.appevents;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.List;

public class s_2 extends ObjectInputStream {
    private final List<Class<?>> allowed;

    public s_2(InputStream in, List<Class<?>> classes) throws IOException {
        super(in);
        allowed = classes;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class<?> type = super.resolveClass(desc);
        for (Class<?> c : allowed) {
            if (type.isAssignableFrom(c)) return type;
        }
        throw new InvalidClassException(desc.getName(), "Unauthorized deserialization attempt");
    }
}
