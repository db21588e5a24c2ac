/*
 * Unlike Compose's DrawScope, which renders onto a canvas, each draw method here only appends a
 * list holding a name and the arguments to calls and prints it, so nothing is drawn. The size is
 * fixed by the constructor.
 */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Compose DrawScope stand-in: records each draw call (name, then arguments) instead of drawing. */
public class DrawScope {
    public final List<List<Object>> calls = new ArrayList<>();
    private final long size;

    public DrawScope(long size) {
        this.size = size;
    }

    private void record(String name, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(name);
        call.addAll(Arrays.asList(args));
        calls.add(call);
        System.out.println("draw " + call);
    }

    public long i() {
        return size;
    }

    public long J() {
        return SizeKt.a(Size.d(size) / 2, Size.b(size) / 2);
    }

    public void P(long color, float strokeWidth, float alpha, long start, long end, Stroke stroke) {
        record("line", color, strokeWidth, alpha, start, end, stroke);
    }

    public void B(long color, float radius, long center, DrawStyle style) {
        record("circle", color, radius, center, style);
    }

    public void z0(ImageBitmap bitmap, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha,
                   DrawStyle style, ColorFilter colorFilter, int blendMode, int filterQuality) {
        record("image", bitmap, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode, filterQuality);
    }

    public void V(ImageBitmap bitmap, long offset, ColorFilter colorFilter) {
        record("image", bitmap, offset, colorFilter);
    }

    public void L(Brush brush, long offset, long size, float cornerRadius, float alpha) {
        record("brush", brush, offset, size, cornerRadius, alpha);
    }

    public void Q(long color, long offset, long size, float alpha, int mode) {
        record("arc", color, offset, size, alpha, mode);
    }

    public void X(Path path, Brush brush, float alpha, DrawStyle style, int blendMode) {
        record("path", path, brush, alpha, style, blendMode);
    }

    public void t(Path path, long color, DrawStyle style) {
        record("path", path, color, style);
    }

    public void x(Brush brush, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter) {
        record("rect", brush, topLeft, size, alpha, style, colorFilter);
    }

    public void h0(long color, long topLeft, long size, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode) {
        record("rect", color, topLeft, size, alpha, style, colorFilter, blendMode);
    }

    public void e0(Brush brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyle style) {
        record("roundRect", brush, topLeft, size, cornerRadius, alpha, style);
    }

    public void o(long color, long topLeft, long size, long color2, DrawStyle style) {
        record("rect", color, topLeft, size, color2, style);
    }
}
