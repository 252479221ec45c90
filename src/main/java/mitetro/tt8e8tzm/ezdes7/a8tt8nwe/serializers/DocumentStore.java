/*
 * Saves and loads an editor document as one Kryo stream made of a header string, a format version
 * int, the layer state taken from settings, and an optional trailing color history from the
 * payload's adjustments. The constructor fills the class-to-codec map for version 1 and then
 * registers every class with the Kryo instance, so the reader and writer share the same
 * registrations. readDocument checks the header, rebuilds the codecs when the file's version
 * differs from the bound one, and then reads the sections in the order writeDocument wrote them.
 * saveToDownloads writes through MediaStore on API 29 and above, and otherwise to a file
 * registered with DownloadManager; replaceDownload removes the old copy first.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import trade.chatgpt.matrix.app.App;
import app.colorpicker.ui.widget.ColorHistory;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.image.editor.render.ops.BitmapElement;
import app.image.editor.render.ops.BlendLayers;
import app.image.editor.render.ops.CropRegion;
import app.image.editor.render.ops.TextElement;
import app.image.editor.render.ops.ClearRect;
import app.image.editor.render.ops.ColorPickerElement;
import app.image.editor.render.ops.CopyBitmaps;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.DrawLayer;
import app.image.editor.render.ops.DrawPoint;
import app.image.editor.render.ops.DrawPoints;
import app.image.editor.render.ops.EnumData;
import app.image.editor.render.ops.FilteredBitmapElement;
import app.image.editor.render.ops.SelectLayerOp;
import app.image.editor.render.ops.LayerIndexOp;
import app.image.editor.render.ops.SelectLayer;
import app.image.editor.render.ops.MaskComposite;
import app.image.editor.render.ops.ModeEnum;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.LayerOpacityOp;
import app.image.editor.render.ops.ResetOp;
import app.image.editor.render.ops.SetSize;
import app.image.editor.render.ops.ResizeOp;
import app.image.editor.render.ops.DrawPath;
import app.image.editor.render.ops.TrailElement;
import app.photo.editor.layer.LayerGroup;
import app.photo.editor.model.UriHolder;
import app.main.core.util.StorageDirs;
import drawing.app.editor.tools.shape.HeartDrawer;
import drawing.app.editor.tools.shape.OvalDrawer;
import drawing.app.editor.tools.shape.RectDrawer;
import drawing.app.editor.tools.shape.ShapeDrawer;
import drawing.app.editor.tools.shape.StarDrawer;
import framework.core.app.impl.StringDecoder;

public class DocumentStore {
    /**
     * Written first by writeDocument and compared exactly by readDocument, so any file not
     * starting with this string is rejected.
     */
    public static final String header = StringDecoder.decode("");
    public final Context context;
    /**
     * Its copyState result is the object writeDocument writes, and readDocument reads it back as a
     * LayerGroup.
     */
    public final ElementWriter settings;
    /**
     * Its adjustments supply the optional color section at the end of the stream.
     */
    public final UriHolder payload;

    /**
     * Every read and write goes through this instance via getRegistry, so its class registrations
     * must line up between saving and loading.
     */
    public final com.esotericsoftware.kryo.Kryo registry;
    /**
     * The LinkedHashMap keeps insertion order, so bindAdapters registers classes in the same
     * sequence each time and Kryo hands out the same registration ids.
     */
    public final LinkedHashMap<Class<?>, ValueCodec<?>> adapters;

    public DocumentStore(Context context, ElementWriter settings, UriHolder payload) {
        this.context = context;
        this.settings = settings;
        this.payload = payload;
        this.registry = new com.esotericsoftware.kryo.Kryo();
        adapters = new LinkedHashMap<>();
        // Version 1 is the same version that writeDocument writes, so a freshly built store reads
        // its own files without rebinding.
        registerAdapters(1);
        bindAdapters();
    }

    // Serializers are created for the given format version; classes mapped to null get no serializer.
    public final void registerAdapters(int version) {
        // A null value means bindAdapters still registers the class but leaves whatever serializer
        // Kryo chose for it.
        adapters.put(Renderable.class, null);
        adapters.put(OpList.class, new OpListSerializer(version));
        adapters.put(float[].class, new FloatArraySerializer(version));
        adapters.put(PointF.class, new PointFSerializer(version));
        adapters.put(Point.class, new PointSerializer(version));
        adapters.put(LayerGroup.class, new ChainSerializer(version));
        adapters.put(SetSize.class, new SetSizeSerializer(version));
        adapters.put(DrawPoints.class, new FloatPaintSerializer(version));
        adapters.put(Paint.class, new PaintSerializer(version, context));
        adapters.put(CreateBitmapOp.class, new CreateBitmapOpSerializer(version));
        adapters.put(SelectLayerOp.class, new IntHolderSerializer(version));
        adapters.put(LayerIndexOp.class, new SizeSerializer(version));
        adapters.put(FilteredBitmapElement.class, new BitmapHolderSerializer(version));
        adapters.put(String[].class, new StringArrayAdapter(version));
        adapters.put(ColorPickerElement.class, new PaintedPointSerializer(version));
        adapters.put(EnumData.class, new EnumSerializer(version));
        adapters.put(CropRegion.class, new IntGroupSerializer(version));
        adapters.put(ClearRect.class, new ClearRectSerializer(version));
        adapters.put(ResizeOp.class, new IntPointSerializer(version));
        adapters.put(ModeEnum.class, new EnumOrdinalSerializer(version));
        adapters.put(ResetOp.class, new ResetOpCodec(version));
        adapters.put(CopyBitmaps.class, new BitmapListSerializer(version));
        adapters.put(TextElement.class, new TextCodec(version, context));
        adapters.put(BlendLayers.class, new IntPairAdapter(version));
        adapters.put(SelectLayer.class, new SelectLayerSerializer(version));
        adapters.put(SerializablePath.class, new SerializablePath.PathSerializer(version));
        adapters.put(SerializablePath.MoveTo.class, new SerializablePath.MoveToSerializer(version));
        adapters.put(SerializablePath.LineTo.class, new SerializablePath.LineToSerializer(version));
        adapters.put(SerializablePath.QuadTo.class, new SerializablePath.QuadToSerializer(version));
        adapters.put(SerializablePath.RewindCommand.class, new SerializablePath.RewindSerializer(version));
        adapters.put(DrawPath.class, new DrawPathSerializer(version));
        adapters.put(DrawLayer.class, new RectPaintSerializer(version));
        adapters.put(HeartDrawer.class, new RectPaintSerializer.HeartDrawerSerializer(version));
        adapters.put(OvalDrawer.class, new RectPaintSerializer.OvalDrawerSerializer(version));
        adapters.put(RectDrawer.class, new RectPaintSerializer.RectDrawerSerializer(version));
        adapters.put(StarDrawer.class, new RectPaintSerializer.StarDrawerSerializer(version));
        adapters.put(ShapeDrawer.class, null);
        adapters.put(RectF.class, new RectFSerializer(version));
        adapters.put(BitmapElement.class, new BitmapElementSerializer(version));
        adapters.put(FontStyle.class, new FontStyle.FontStyleCodec(version));
        adapters.put(DrawPoint.class, new PointPaintCodec(version));
        adapters.put(SerializablePath.CubicTo.class, new SerializablePath.CubicToSerializer(version));
        adapters.put(Bitmap.class, new BitmapSerializer(version));
        adapters.put(TrailElement.class, new BitmapPointsSerializer(version));
        adapters.put(ColorHistory.class, new IntListSerializer(version));
        adapters.put(MaskComposite.class, new BitmapPairCodec(version));
        adapters.put(LayerOpacityOp.class, new IntSpanSerializer(version));
    }

    /**
     * Throws DocumentException when the header does not match, and FileNotFoundException when the
     * resolver cannot open the uri.
     */
    public final SerialPair readDocument(Uri uri) throws DocumentException, FileNotFoundException {
        InputStream inputStream = this.context.getContentResolver().openInputStream(uri);
        Object items;
        Object colors;
        try {
            final com.esotericsoftware.kryo.io.Input parcelReader = new com.esotericsoftware.kryo.io.Input(inputStream);
            try {
                String valueOf = parcelReader.readString();
                if (!valueOf.equals(DocumentStore.header)) {
                    throw new DocumentException(StringDecoder.decode(""));
                }
                final int readInt = parcelReader.readInt();
                // The serializers stay bound for the version last read; a file of another version needs its own.
                if (adapters.get(OpList.class).mode != readInt) {
                    // Putting values under existing keys keeps the map's order, and rebinding sets
                    // the new codecs on the existing registrations. For example, with version 1
                    // bound and a file holding 2, both calls run; a second file of version 2 then
                    // skips them.
                    registerAdapters(readInt);
                    bindAdapters();
                }
                // The layers come first because writeDocument writes them before the optional
                // colors.
                items = getRegistry().readObject(parcelReader, LayerGroup.class);
                // The color history is read only when bytes remain; a document saved with an empty
                // color list ends after the layers, so colors stays null.
                colors = !parcelReader.end() ? getRegistry().readObject(parcelReader, ColorHistory.class) : null;
                kotlin.Unit marker = kotlin.Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // Closes the reader with th as the primary exception, so a failure during
                    // close does not hide the read error, and then rethrows.
                    kotlin.io.CloseableKt.closeFinally(parcelReader, th);
                    throw th2;
                }
            }
            kotlin.io.CloseableKt.closeFinally(parcelReader, null);
        } catch (Throwable th3) {
            kotlin.io.CloseableKt.closeFinally(inputStream, th3);
            throw th3;
        }
        // The stream is closed even after the reader is closed, on both the normal and the failing
        // path.
        kotlin.io.CloseableKt.closeFinally(inputStream, null);
        LayerGroup itemList = (LayerGroup) items;
        // The list is reversed in place, so callers get the layers in the opposite order from how
        // they are stored.
        kotlin.collections.CollectionsKt.reverse(itemList.getItems());
        // The second element may be null when the file has no color section.
        return new SerialPair(itemList, (ColorHistory) colors);
    }

    /**
     * Must run after registerAdapters; every key is registered, but only non-null codecs are
     * attached.
     */
    public final void bindAdapters() {
        for (Map.Entry<Class<?>, ValueCodec<?>> entry : adapters.entrySet()) {
            Class<?> key = entry.getKey();
            ValueCodec<?> value = entry.getValue();
            com.esotericsoftware.kryo.Registration registerBinding = getRegistry().register(key);
            if (value == null) {
                continue;
            } else {
                registerBinding.setSerializer(value);
            }
        }
    }

    public final com.esotericsoftware.kryo.Kryo getRegistry() {
        return registry;
    }

    /**
     * Closes the given stream whether writing succeeds or fails, so the caller must not use it
     * afterwards.
     */
    public final void writeFile(FileOutputStream fileOutputStream) {
        try {
            writeDocument(fileOutputStream);
            kotlin.Unit marker = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                throw th2;
            }
        }
        kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
    }

    /**
     * Returns the uri of the saved document, or null when the MediaStore entry, its output stream,
     * or the downloads folder cannot be obtained.
     */
    public final Uri saveToDownloads(String fileName) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(""), fileName);
            contentValues.put(StringDecoder.decode(""), Environment.DIRECTORY_DOWNLOADS);
            Uri uri = null;
            // Inserting creates the Downloads entry first; the document bytes are written into it
            // afterwards through openOutputStream.
            Uri insertedUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            if (insertedUri != null) {
                OutputStream stream = contentResolver.openOutputStream(insertedUri);
                if (stream != null) {
                    try {
                        writeDocument(stream);
                        kotlin.Unit marker = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            kotlin.io.CloseableKt.closeFinally(stream, th);
                            throw th2;
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                    // The uri is returned only after writeDocument has finished without throwing.
                    uri = insertedUri;
                }
            }
            return uri;
        } else if (!StorageDirs.downloads.exists() && !StorageDirs.downloads.mkdirs()) {
            return null;
        } else {
            File file = new File(StorageDirs.downloads, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Uri fromFile;
            try {
                writeDocument(fileOutputStream);
                // The file uri is taken only after a successful write, so a failed write
                // propagates instead of returning a uri.
                fromFile = Uri.fromFile(file);
                kotlin.Unit marker = kotlin.Unit.INSTANCE;
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, th3);
                    throw th4;
                }
            }
            kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
            // The service is cast to DownloadManager; a null service raises NullPointerException
            // instead of returning the written file.
            Object systemService = App.instance.getBaseContext().getSystemService(StringDecoder.decode(""));
            if (systemService != null) {
                // The file is registered as a finished download using its length after closing,
                // with the file name as both title and description and with scanning and
                // notification enabled.
                long addCompletedDownload = ((DownloadManager) systemService).addCompletedDownload(fileName, fileName, true, StringDecoder.decode(""), file.getAbsolutePath(), file.length(), true);
                // Remember the download id by path so the entry can be removed later.
                SharedPreferences.Editor edit = App.instance.getSharedPreferences(StringDecoder.decode(""), 0).edit();
                // The path is the key that replaceDownload later uses to look up this id; apply
                // saves it asynchronously.
                edit.putLong(file.getAbsolutePath(), addCompletedDownload).apply();
                return fromFile;
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Removes the previous copy and then saves a fresh one under fileName, returning whatever
     * saveToDownloads returns.
     */
    public final Uri replaceDownload(String fileName, Uri oldUri, ContentResolver contentResolver) throws FileNotFoundException {
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and above, a long is read from the first row for oldUri and used as an id
            // to delete the matching Downloads entry; a null cursor skips the deletion but the new
            // save still happens.
            Cursor query = contentResolver.query(oldUri, new String[]{StringDecoder.decode("")}, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    long j = query.getLong(query.getColumnIndexOrThrow(StringDecoder.decode("")));
                    contentResolver.delete(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, j), null, null);
                    query.close();
                } else {
                    // An empty cursor means oldUri matched no row, which raises AssertionError
                    // before anything is saved.
                    throw new AssertionError(StringDecoder.decode(""));
                }
            }
        } else {
            // The delete result is kept so the download entry can be removed before a failed
            // delete is reported.
            boolean delete = new File(String.valueOf(oldUri.getPath())).delete();
            SharedPreferences sharedPreferences = App.instance.getSharedPreferences(StringDecoder.decode(""), 0);
            long j2 = sharedPreferences.getLong(oldUri.getPath(), -1L);
            // The default of -1 means no id was stored for this path, so DownloadManager is left
            // untouched.
            if (j2 > -1) {
                Object systemService = App.instance.getBaseContext().getSystemService(StringDecoder.decode(""));
                if (systemService != null) {
                    ((DownloadManager) systemService).remove(j2);
                } else {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
            }
            // A failed file delete raises AssertionError only after any recorded download entry
            // has been removed, and no new copy is saved.
            if (!delete) {
                throw new AssertionError(StringDecoder.decode(""));
            }
        }
        return saveToDownloads(fileName);
    }

    /**
     * Writes the header, version 1, the layer state, and then the colors only when the list is
     * non-empty; readDocument expects exactly this order.
     */
    public final void writeDocument(OutputStream outputStream) {
        com.esotericsoftware.kryo.io.Output parcelWriter = new com.esotericsoftware.kryo.io.Output(outputStream);
        try {
            parcelWriter.writeString(header);
            parcelWriter.writeInt(1);
            getRegistry().writeObject(parcelWriter, settings.copyState());
            // The XOR with true negates isEmpty, so the colors section is written only when at
            // least one color exists; readDocument detects the missing section through end().
            if (true ^ payload.getAdjustments().getColors().isEmpty()) {
                getRegistry().writeObject(parcelWriter, payload.getAdjustments());
            }
            kotlin.Unit marker = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                kotlin.io.CloseableKt.closeFinally(parcelWriter, th);
                throw th2;
            }
        }
        // Closing the Kryo Output flushes its buffer into the underlying stream, so without it the
        // bytes could stay unwritten.
        kotlin.io.CloseableKt.closeFinally(parcelWriter, null);
    }

    /**
     * Raised by readDocument when a stream does not begin with the expected header.
     */
    public static final class DocumentException extends Exception {
        public DocumentException(String message) {
            super(message);
        }
    }
}
