// Stand-in for the SDK's byte source, read through its buffer.
package fk;

public interface i {
    a_2 getBuffer();
}
