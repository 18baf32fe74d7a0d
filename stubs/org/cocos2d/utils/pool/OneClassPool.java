// Stand-in for the cocos2d engine: a pool of reusable objects of one class.
package org.cocos2d.utils.pool;

import java.util.ArrayList;
import java.util.function.Supplier;

public class OneClassPool<T> {
    private final ArrayList<T> free = new ArrayList<>();
    private final Supplier<T> maker;

    public OneClassPool(Supplier<T> maker) {
        this.maker = maker;
    }

    public T get() {
        return free.isEmpty() ? maker.get() : free.remove(free.size() - 1);
    }

    public void free(T obj) {
        free.add(obj);
    }
}
