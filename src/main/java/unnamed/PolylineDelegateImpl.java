/*
 * Holds a map polyline's style and its points as map pixel coordinates, and strokes it onto a
 * canvas. setPoints converts latitude/longitude to pixels once, dropping nulls and repeated
 * neighbours. In geodesic mode it also replaces segments spanning 0.01 degrees of longitude or
 * more with sampled arcs. draw then projects the stored pixels to the screen on each call. The
 * geodesic and dashed flags are read during setPoints, so they must be set before it to affect
 * conversion and what getPoints returns; bounds, rebuilt by each conversion that yields pixels,
 * drives isBoundsVisible.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class PolylineDelegateImpl implements PolylineDelegate {

    private float lineWidth = 10;
    private int lineColor = 0xFF000000;
    private float zIndex = 0;
    private boolean visible = true;
    private boolean dashed = false;
    private boolean geodesic = false;

    /**
     * Pixel points produced by convertToPixels; draw and the non-geodesic getPoints path read
     * them.
     */
    private List<PixelPoint> pixelPoints = new ArrayList<PixelPoint>();
    /**
     * Holds the caller's own list, not a copy, and only when geodesic or dashed was on during
     * setPoints.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    /**
     * Stays null until a conversion yields at least one pixel point; isBoundsVisible returns false
     * while it is null.
     */
    private LatLngBounds bounds = null;
    private String id = null;
    private MapViewProxy mapProxy = null;

    /**
     * 构造函数
     */
    public PolylineDelegateImpl(MapViewProxy mapProxy) {

        this.mapProxy = mapProxy;
        try {
            // getId creates the id on its first call, so each instance has an id from
            // construction; a RemoteException is only logged.
            id = this.getId();
        } catch (RemoteException e) {
            ErrorLogger.log(e, "PolylineDelegateImp", "PolylineDelegateImp");
        }
    }

    @Override
    public final void setColor(int color) throws RemoteException {
        lineColor = color;
    }

    @Override
    public final void setWidth(float width) throws RemoteException {
        lineWidth = width;
    }

    @Override
    public final int getColor() throws RemoteException {
        return lineColor;
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        this.zIndex = zIndex;
        // Only the z-index change requests a redraw; color, width, visibility and dash changes
        // just store the value.
        mapProxy.postInvalidate();
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        return visible;
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        this.visible = visible;
    }

    @Override
    public final void draw(Canvas canvas) throws RemoteException {
        // 如果没有点或者宽度小于等于0 就不画
        if (pixelPoints == null || pixelPoints.size() == 0 || lineWidth <= 0) {
            return;
        }
        try {
            Path objectPath = new Path();
            // Each stored pixel point goes through the projection current at draw time, so the
            // latitude/longitude values are not converted again.
            MapPoint mapP = new MapPoint(pixelPoints.get(0).y,
                    pixelPoints.get(0).x);
            Point outPoint = new Point();
            Point point = mapProxy.getProjection()
                    .toScreenPoint(mapP, outPoint);
            objectPath.moveTo(point.x, point.y);
            for (int i = 1; i < pixelPoints.size(); i++) {
                MapPoint mapP2 = new MapPoint(pixelPoints.get(i).y,
                        pixelPoints.get(i).x);
                Point outPoint2 = new Point();
                Point point2 = mapProxy.getProjection()
                        .toScreenPoint(mapP2, outPoint2);
                objectPath.lineTo(point2.x, point2.y);
            }
            Paint paint = new Paint();
            paint.setColor(getColor());
            paint.setAntiAlias(true);
            paint.setStrokeWidth(getWidth());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // The dash pattern comes from the width cast to int: width 10 gives 30 on, 10 off,
            // repeated, with phase 1.
            if (dashed) {
                int width = (int) getWidth();
                paint.setPathEffect(new DashPathEffect(new float[] {width * 3, width, width * 3, width},
                    1));

            }
            canvas.drawPath(objectPath, paint);
        } catch (Throwable e) {

            ErrorLogger.log(e, "PolylineDelegateImp", "draw");
        }
    }

    /**
     * 获取zIndex
     */
    @Override
    public final float getZIndex() throws RemoteException {
        return zIndex;
    }

    /**
     * 获取id
     */
    @Override
    public final String getId() throws RemoteException {
        if (id == null) {
            id = IdGenerator.createId("Polyline");
        }
        return id;
    }

    @Override
    public final int getHashCode() throws RemoteException {
        // Returns the identity hash from Object, not a value derived from the id.
        return super.hashCode();
    }

    /**
     * 设置覆盖物 点
     */
    @Override
    public final void setPoints(List<LatLng> points) throws RemoteException {
        // The raw list is kept only in geodesic or dashed mode, where getPoints returns it
        // unchanged; the pixel list is always rebuilt.
        if (geodesic || dashed) {
            latLngs = points;
        }
        convertToPixels(points);
    }

    /**
     * 获取点
     */
    @Override
    public final List<LatLng> getPoints() throws RemoteException {
        if (geodesic || dashed) {
            return latLngs;
        }
        return buildLatLngList();
    }

    /**
     * Reverses convertToPixels: each non-null pixel point is converted back, with the result's y
     * used as latitude and x as longitude.
     */
    private List<LatLng> buildLatLngList() throws RemoteException {
        List<LatLng> points = null;
        if (pixelPoints != null) {
            points = new ArrayList<LatLng>();
            for (PixelPoint pixelPoint : pixelPoints) {
                if (pixelPoint != null) {
                    GeoCoord pDst = new GeoCoord();
                    mapProxy.pixelToGeo(pixelPoint.x, pixelPoint.y, pDst);
                    LatLng latLng = new LatLng(pDst.y, pDst.x);
                    points.add(latLng);
                }
            }
        }
        return points;
    }

    /**
     * 获取线宽度
     */
    @Override
    public final float getWidth() throws RemoteException {
        return lineWidth;
    }

    @Override
    public final void remove() throws RemoteException {
        // Asks the map to drop the overlay stored under this id; destroy below does nothing.
        mapProxy.removeOverlay(getId());
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final boolean isGeodesic() {
        return geodesic;
    }

    @Override
    public final boolean isDashed() {
        return dashed;
    }

    @Override
    public final void setGeodesic(boolean geodesic) throws RemoteException {
        // Only affects later setPoints calls; existing pixel points are not converted again.
        if (this.geodesic != geodesic) {
            this.geodesic = geodesic;
        }
    }

    @Override
    public final void setDashed(boolean dashed) {
        this.dashed = dashed;
    }

    @Override
    public final boolean isSameAs(PolylineHandle delegate) throws RemoteException {
        if (equals(delegate)) {
            return true;
        }
        // Otherwise two handles match when their ids are equal.
        return delegate.getId().equals(getId());
    }

    @Override
    public final boolean isBoundsVisible() {
        if (null == bounds) {
            return false;
        }
        // Unknown map bounds count as visible. Otherwise the line is visible when its bounds lie
        // inside the map region or overlap it.
        LatLngBounds mapRegion = mapProxy.getMapBounds();
        if (mapRegion == null) {
            return true;
        }
        return mapRegion.contains(this.bounds) || this.bounds.intersects(mapRegion);
    }

    /**
     * 将点转换成 像素点计算:按点顺序两两连接，如果连续相同的点多个，只保留一个，
     * 当两个点的经度差值小于0.01度时，默认为直线连接
     * 超过时,测地线连接，使用贝兹曲线实现;
     *
     * @param latlons 经纬度点集合
     */
    private void convertToPixels(List<LatLng> latlons)
            throws RemoteException {
        try {
            // Null or empty input returns before the clear below, so the previous points and
            // bounds stay in place.
            if (latlons == null || latlons.size() == 0) {
                return;
            }

            LatLngBounds.Builder builder = LatLngBounds.builder();

            PixelPoint pixel;
            pixelPoints.clear();
            // 将坐标转化为像素点
            if (latlons != null) {
                final double minDelta = 0.01;
                LatLng preLatlon = null;
                for (int i = 0; i < latlons.size(); i++) {
                    LatLng latlon = latlons.get(i);
                    // Null entries and a point equal to the last accepted one are skipped without
                    // updating preLatlon, so A, null, A, B keeps only A and B.
                    if (latlon == null || latlon.equals(preLatlon)) {
                        continue;
                    }
                    if (!geodesic) {
                        pixel = new PixelPoint();
                        mapProxy.latLngToPixel(latlon.latitude, latlon.longitude, pixel);
                        pixelPoints.add(pixel);
                        builder.include(latlon);
                    } else {
                        // In geodesic mode the first point only seeds preLatlon, and each later
                        // point emits the segment from preLatlon. A single geodesic point
                        // therefore adds no pixels and leaves bounds unchanged.
                        if (preLatlon == null) {
                            preLatlon = latlon;
                            continue;
                        }
                        // 经度差值小于minDelta 直接用直线连接
                        if (Math.abs(latlon.longitude - preLatlon.longitude) < minDelta) {
                            // Both ends are added for each short segment, so a shared vertex
                            // appears twice: A, B, C close together gives pixels A, B, B, C.
                            pixel = new PixelPoint();
                            mapProxy.latLngToPixel(preLatlon.latitude, preLatlon.longitude, pixel);
                            pixelPoints.add(pixel);
                            builder.include(preLatlon);
                            pixel = new PixelPoint();
                            mapProxy.latLngToPixel(latlon.latitude, latlon.longitude, pixel);
                            pixelPoints.add(pixel);
                            builder.include(latlon);
                        } else {
                            // 如果经纬度差值大于minDelta,使用曲线转化
                            addArcSegment(preLatlon, latlon, pixelPoints, builder);
                        }
                    }
                    preLatlon = latlon;
                }
            }
            if (pixelPoints.size() > 0) {
                bounds = builder.build();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "PolylineDelegateImp", "calLatLng2Geo");
        }
    }

    private void addArcSegment(LatLng fromLatlon,
                               LatLng toLatlon, List<PixelPoint> destPixels,
                               LatLngBounds.Builder bounds) {

        // startAngle is the longitude span in radians. A 90-degree span gives pi/2, so midAngle is
        // pi/4, f equals c (half the pixel chord) and cosna is about 0.707.
        double startAngle = Math.abs(fromLatlon.longitude
                - toLatlon.longitude) * Math.PI / 180;
        LatLng middleLatlon = new LatLng(
                (toLatlon.latitude + fromLatlon.latitude) / 2,
                (toLatlon.longitude + fromLatlon.longitude) / 2);
        // Bounds include the two ends and the latitude/longitude midpoint, but not the arc samples
        // themselves.
        bounds.include(fromLatlon);
        bounds.include(middleLatlon);
        bounds.include(toLatlon);
        // The bulge direction flips with the sign of the midpoint latitude; a midpoint exactly at
        // 0 takes -1.
        int arcDir = (middleLatlon.latitude > 0) ? 1 : -1;
        // 将度转化为画布坐标
        PixelPoint src = new PixelPoint();
        mapProxy.latLngToPixel(fromLatlon.latitude,
                fromLatlon.longitude, src);
        PixelPoint dst = new PixelPoint();
        mapProxy.latLngToPixel(toLatlon.latitude,
                toLatlon.longitude, dst);
        PixelPoint middle = new PixelPoint();
        mapProxy.latLngToPixel(middleLatlon.latitude,
                middleLatlon.longitude, middle);
        double midAngle = startAngle * 0.5;
        double cosna = Math.cos(midAngle);
        double c = Math.hypot((src.x - dst.x), (src.y - dst.y)) * 0.5;
        double f = c * Math.tan(midAngle);
        PixelPoint dstMTmp = computeArcPoint(src, dst, middle, f, arcDir);
        List<PixelPoint> ctrlPts = new ArrayList<PixelPoint>();
        ctrlPts.add(src);
        ctrlPts.add(dstMTmp);
        ctrlPts.add(dst);
        bezierSample(ctrlPts, destPixels, cosna);

    }

    // 从中点沿垂直于src-dst的方向偏移距离f，得到控制点
    private static PixelPoint computeArcPoint(PixelPoint src, PixelPoint dst,
                                              PixelPoint middle, double f, int arcDir) {
        // With slope k = dy/dx, a step of f along the perpendicular moves y by f/sqrt(k²+1) and x
        // by -k times that y change. Example: src (0,0) and dst (100,0) give k 0, so the point
        // sits f pixels off the midpoint in y with the same x.
        double dx = dst.x - src.x;
        double dy = dst.y - src.y;
        double dbk = dy * dy / (dx * dx); // 斜率的平方
        double lb = Math.sqrt(dbk + 1);
        PixelPoint dstM = new PixelPoint();
        dstM.y = (int) (arcDir * f / lb + middle.y);
        dstM.x = (int) ((middle.y - dstM.y) * dy / dx + middle.x);

        return dstM;
    }

    // 二次贝塞尔取点
    private static void bezierSample(List<PixelPoint> pCtrlPts,
                                     List<PixelPoint> ptsList, double cosna) {
        // Eleven samples at t = 0, 0.1, …, 1, so both ends are emitted exactly: at t 0 the weights
        // reduce to 1, 0, 0 and w is 1.
        final int pointCount = 10;
        // 控制点的个数必为3
        if (pCtrlPts.size() != 3) {
            return;
        }
        for (int i = 0; i <= pointCount; i++) {
            float t = i / (float) pointCount;
            PixelPoint point = new PixelPoint();
            double it = 1.0 - t;
            double b0 = it * it;
            double b1 = 2.0F * t * it;
            float b2 = t * t;
            // 乘权重
            double x = pCtrlPts.get(0).x * b0 + pCtrlPts.get(1).x * b1 * cosna + pCtrlPts.get(2).x
                    * b2;
            double y = pCtrlPts.get(0).y * b0 + pCtrlPts.get(1).y * b1 * cosna + pCtrlPts.get(2).y
                    * b2;
            double w = b0 + b1 * cosna + b2;

            // Dividing by the summed weights normalises the point, and the int casts truncate
            // toward zero.
            point.x = (int) (x / w);
            point.y = (int) (y / w);
            ptsList.add(point);
        }
    }
}
