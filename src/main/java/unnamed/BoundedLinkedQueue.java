/*
 * A lock-guarded linked queue. offer pushes new nodes onto the head of the node chain that
 * LinkedQueueBase keeps, and remove takes the front node through unlinkFirst. Both methods share
 * the inherited first, last and count fields and the notEmpty condition, and this class touches
 * them only while holding lock.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class BoundedLinkedQueue<E> extends LinkedQueueBase<E> {
    private static final long serialVersionUID = -4114786347960826192L;

    // Links the new element at the head, so the most recent offer is taken first.
    @Override
    public final boolean offer(E e) {
        // Dereferences e so that a null element fails with NullPointerException before any node is
        // built or the lock is taken.
        e.getClass();
        LinkedQueueBase.Node node = new LinkedQueueBase.Node(e);
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            int count = this.count;
            // The capacity is Integer.MAX_VALUE. At that count the offer is refused with false, so
            // count can never overflow.
            if (count >= Integer.MAX_VALUE) {
                return false;
            }
            node.next = this.first;
            this.first = node;
            // In an empty queue the node becomes both ends. Otherwise the old first node gets its
            // back link set to the new node.
            if (this.last == null) {
                this.last = node;
            } else {
                node.next.prev = node;
            }
            this.count = count + 1;
            // Wakes one waiter on notEmpty while the lock is still held.
            this.notEmpty.signal();
            return true;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final E remove() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        E e;
        try {
            e = (E) unlinkFirst();
        } finally {
            reentrantLock.unlock();
        }
        // A null result goes to QueueErrors.noSuchElement. The return null after it is reached
        // only if that call returns normally.
        if (e != null) {
            return e;
        }
        QueueErrors.noSuchElement();
        return null;
    }
}
