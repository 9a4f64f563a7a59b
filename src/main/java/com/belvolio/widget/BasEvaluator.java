/*
 * Cubic Bézier evaluator for PointF animations. The animator's start and end values are the ends
 * of the curve, and the two control points fixed in the constructor bend the path between them.
 */
package com.belvolio.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint1;
    private PointF controlPoint2;

    public BasEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /**
     * Allocates a new point for each frame. At t = 0 it returns startValue, and at t = 1 it
     * returns endValue. At t = 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8.
     */
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {

        //当前点
        PointF pointF = new PointF();
        //根据贝塞尔曲线公式设定当前点坐标  x轴
        pointF.x = startValue.x * (1 - t) * (1 - t) * (1 - t) + 3 * controlPoint1.x * t * (1 - t) * (1 - t) + 3 * controlPoint2.x * t * t * (1 - t) + endValue.x * t * t * t;
        //设置当前点坐标 y轴
        pointF.y = startValue.y * (1 - t) * (1 - t) * (1 - t) + 3 * controlPoint1.y * t * (1 - t) * (1 - t) + 3 * controlPoint2.y * t * t * (1 - t) + endValue.y * t * t * t;
        return pointF;

    }


}
