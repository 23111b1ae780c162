// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: the write transaction a Cursor belongs to. The in-memory store writes under the BoxStore's lock, so
// it carries nothing.
package io.objectbox;

public class Transaction {

    Transaction() {
    }
}
