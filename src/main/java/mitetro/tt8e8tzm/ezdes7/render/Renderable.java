package mitetro.tt8e8tzm.ezdes7.render;

import android.graphics.Canvas;

import app.photo.editor.model.ItemList;

/**
 * 绘图元素接口
 */
public interface Renderable {
    /**
     * 绘制此元素到指定 Canvas
     * @param canvas 目标画布
     */
    void draw(Canvas canvas, ItemList cacheGroup);
}
