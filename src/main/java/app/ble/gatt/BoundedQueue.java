/*
 * Every method locks the queue itself, so pushes and pops from different threads keep one order. A
 * push returns false once the queue is full, and peek and pop return null when it is empty.
 */
package app.ble.gatt;

import java.util.ArrayDeque;

/**
 * FIFO queue holding at most capacity entries; a push onto a full queue is dropped.
 */
public class BoundedQueue<T> {

    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int capacity;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized boolean push(T item) {
        // A capacity of 0 or less makes every push fail.
        if (items.size() >= capacity) return false;
        return items.add(item);
    }

    public synchronized T peek() {
        return items.peekFirst();
    }

    public synchronized T pop() {
        return items.pollFirst();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized boolean isFull() {
        return items.size() >= capacity;
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized int size() {
        return items.size();
    }
}
