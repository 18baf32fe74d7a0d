// Stand-in for the cocos2d engine: the shared pools of points and rectangles.
package org.cocos2d.types.util;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.pool.OneClassPool;

public class PoolHolder {
    private static final PoolHolder instance = new PoolHolder();

    private final OneClassPool<CGPoint> pointPool = new OneClassPool<>(CGPoint::new);
    private final OneClassPool<CGRect> rectPool = new OneClassPool<>(CGRect::new);

    public static PoolHolder getInstance() {
        return instance;
    }

    public OneClassPool<CGPoint> getCGPointPool() {
        return pointPool;
    }

    public OneClassPool<CGRect> getCGRectPool() {
        return rectPool;
    }
}
