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

import app.drawing.core.base.App;
import app.drawing.core.colors.ColorList;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.drawing.core.document.NullMarker;
import app.image.editor.render.ops.BitmapElement;
import app.image.editor.render.ops.BlendLayers;
import app.drawing.core.document.elements.Bounds;
import app.drawing.core.document.elements.CanvasOp;
import app.image.editor.render.ops.ClearRect;
import app.image.editor.render.ops.ColorPickerElement;
import app.image.editor.render.ops.CopyBitmaps;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.DrawLayer;
import app.image.editor.render.ops.DrawPoint;
import app.image.editor.render.ops.DrawPoints;
import app.image.editor.render.ops.EnumData;
import app.image.editor.render.ops.FilteredBitmapElement;
import app.drawing.core.document.elements.LayerHolder;
import app.image.editor.render.ops.LayerIndexOp;
import app.drawing.core.document.elements.LayerOp;
import app.image.editor.render.ops.MaskComposite;
import app.image.editor.render.ops.ModeEnum;
import app.image.editor.render.ops.OpList;
import app.drawing.core.document.elements.OpacityOp;
import app.image.editor.render.ops.ResetOp;
import app.image.editor.render.ops.SetSize;
import app.drawing.core.document.elements.Size;
import app.drawing.core.document.elements.StrokeElement;
import app.image.editor.render.ops.TrailElement;
import app.drawing.core.items.ItemList;
import app.drawing.core.state.UriHolder;
import app.drawing.core.storage.StorageDirs;
import drawing.app.editor.tools.shape.HeartDrawer;
import drawing.app.editor.tools.shape.OvalDrawer;
import drawing.app.editor.tools.shape.RectDrawer;
import drawing.app.editor.tools.shape.ShapeDrawer;
import drawing.app.editor.tools.shape.StarDrawer;
import framework.core.app.impl.StringDecoder;

public class DocumentStore {
    public static final String header = StringDecoder.decode("");
    public final Context context;
    public final ElementWriter settings;
    public final UriHolder payload;

    public final wn6.sm.wwaszwtn.at4 registry;
    public final LinkedHashMap<Class<?>, ValueCodec<?>> adapters;

    public DocumentStore(Context context, ElementWriter settings, UriHolder payload) {
        this.context = context;
        this.settings = settings;
        this.payload = payload;
        this.registry = new wn6.sm.wwaszwtn.at4();
        adapters = new LinkedHashMap<>();
        registerAdapters(1);
        bindAdapters();
    }

    // Serializers are created for the given format version; classes mapped to null get no serializer.
    public final void registerAdapters(int version) {
        adapters.put(NullMarker.class, null);
        adapters.put(OpList.class, new OpListSerializer(version));
        adapters.put(float[].class, new FloatArraySerializer(version));
        adapters.put(PointF.class, new PointFSerializer(version));
        adapters.put(Point.class, new PointSerializer(version));
        adapters.put(ItemList.class, new ChainSerializer(version));
        adapters.put(SetSize.class, new SetSizeSerializer(version));
        adapters.put(DrawPoints.class, new FloatPaintSerializer(version));
        adapters.put(Paint.class, new PaintSerializer2(version, context));
        adapters.put(CreateBitmapOp.class, new CreateBitmapSerializer(version));
        adapters.put(LayerHolder.class, new IntHolderSerializer(version));
        adapters.put(LayerIndexOp.class, new SizeSerializer(version));
        adapters.put(FilteredBitmapElement.class, new BitmapHolderSerializer(version, context));
        adapters.put(String[].class, new StringArrayAdapter(version));
        adapters.put(ColorPickerElement.class, new PaintedPointSerializer(version));
        adapters.put(EnumData.class, new EnumDataSerializer(version));
        adapters.put(Bounds.class, new IntGroupSerializer(version));
        adapters.put(ClearRect.class, new ClearRectSerializer(version));
        adapters.put(Size.class, new IntPointSerializer(version));
        adapters.put(ModeEnum.class, new EnumOrdinalSerializer(version));
        adapters.put(ResetOp.class, new ResetOpSerializer(version));
        adapters.put(CopyBitmaps.class, new BitmapListSerializer(version));
        adapters.put(CanvasOp.class, new CanvasOpSerializer(version));
        adapters.put(BlendLayers.class, new IntPairAdapter(version));
        adapters.put(LayerOp.class, new LayerOpSerializer(version));
        adapters.put(SerializablePath.class, new SerializablePath.PathSerializer(version));
        adapters.put(SerializablePath.MoveTo.class, new SerializablePath.MoveToSerializer(version));
        adapters.put(SerializablePath.LineTo.class, new SerializablePath.LineToSerializer(version));
        adapters.put(SerializablePath.QuadTo.class, new SerializablePath.QuadToSerializer(version));
        adapters.put(SerializablePath.Close.class, new SerializablePath.CloseSerializer(version));
        adapters.put(StrokeElement.class, new StrokeSerializer(version));
        adapters.put(DrawLayer.class, new RectPaintSerializer(version));
        adapters.put(HeartDrawer.class, new RectPaintSerializer.BlankSerializerA(version));
        adapters.put(OvalDrawer.class, new RectPaintSerializer.BlankSerializerB(version));
        adapters.put(RectDrawer.class, new RectPaintSerializer.BlankSerializerC(version));
        adapters.put(StarDrawer.class, new RectPaintSerializer.BlankSerializerD(version));
        adapters.put(ShapeDrawer.class, null);
        adapters.put(RectF.class, new RectFSerializer(version));
        adapters.put(BitmapElement.class, new BitmapSerializer(version));
        adapters.put(FontStyle.class, new FontStyle.Serializer(version));
        adapters.put(DrawPoint.class, new PointPaintCodec(version));
        adapters.put(SerializablePath.CubicTo.class, new SerializablePath.CubicToSerializer(version));
        adapters.put(Bitmap.class, new BitmapSerializer2(version));
        adapters.put(TrailElement.class, new BitmapPointsSerializer(version));
        adapters.put(ColorList.class, new IntListSerializer(version));
        adapters.put(MaskComposite.class, new BitmapPairCodec(version));
        adapters.put(OpacityOp.class, new IntSpanSerializer(version));
    }

    public final SerialPair readDocument(Uri uri) throws DocumentException, FileNotFoundException {
        InputStream inputStream = this.context.getContentResolver().openInputStream(uri);
        Object items;
        Object colors;
        try {
            final wn6.sm.wwaszwtn.z6rts.ezdes7 parcelReader = new wn6.sm.wwaszwtn.z6rts.ezdes7(inputStream);
            try {
                String valueOf = parcelReader.tse7r();
                if (!valueOf.equals(DocumentStore.header)) {
                    throw new DocumentException(StringDecoder.decode(""));
                }
                final int readInt = parcelReader.readInt();
                // Files written with another format version need serializers for that version.
                if (1 != readInt) {
                    registerAdapters(readInt);
                    bindAdapters();
                }
                items = getRegistry().dmaznaa(parcelReader, ItemList.class);
                colors = parcelReader.at4() ? getRegistry().dmaznaa(parcelReader, ColorList.class) : null;
                nrttw6azm.wn6_2 marker = nrttw6azm.wn6_2.ezdes7;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(parcelReader, th);
                    throw th2;
                }
            }
            nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(parcelReader, null);
        } catch (Throwable th3) {
            nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(inputStream, th3);
            throw th3;
        }
        nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(inputStream, null);
        ItemList itemList = (ItemList) items;
        nrttw6azm.dmaznaa.wte4_2.mm(itemList.getItems());
        return new SerialPair(itemList, (ColorList) colors);
    }

    public final void bindAdapters() {
        for (Map.Entry<Class<?>, ValueCodec<?>> entry : adapters.entrySet()) {
            Class<?> key = entry.getKey();
            ValueCodec<?> value = entry.getValue();
            wn6.sm.wwaszwtn.m7d registerBinding = getRegistry().mm(key);
            if (value == null) {
                continue;
            } else {
                registerBinding.m7d(value);
            }
        }
    }

    public final wn6.sm.wwaszwtn.at4 getRegistry() {
        return registry;
    }

    public final void writeFile(FileOutputStream fileOutputStream) {
        try {
            writeDocument(fileOutputStream);
            nrttw6azm.wn6_2 marker = nrttw6azm.wn6_2.ezdes7;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(fileOutputStream, th);
                throw th2;
            }
        }
        nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(fileOutputStream, null);
    }

    public final Uri saveToDownloads(String fileName) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(""), fileName);
            contentValues.put(StringDecoder.decode(""), Environment.DIRECTORY_DOWNLOADS);
            Uri uri = null;
            Uri insertedUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            if (insertedUri != null) {
                OutputStream stream = contentResolver.openOutputStream(insertedUri);
                if (stream != null) {
                    try {
                        writeDocument(stream);
                        nrttw6azm.wn6_2 marker = nrttw6azm.wn6_2.ezdes7;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(stream, th);
                            throw th2;
                        }
                    }
                    nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(stream, null);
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
                fromFile = Uri.fromFile(file);
                nrttw6azm.wn6_2 marker = nrttw6azm.wn6_2.ezdes7;
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(fileOutputStream, th3);
                    throw th4;
                }
            }
            nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(fileOutputStream, null);
            Object systemService = App.instance.getBaseContext().getSystemService(StringDecoder.decode(""));
            if (systemService != null) {
                long addCompletedDownload = ((DownloadManager) systemService).addCompletedDownload(fileName, fileName, true, StringDecoder.decode(""), file.getAbsolutePath(), file.length(), true);
                // Remember the download id by path so the entry can be removed later.
                SharedPreferences.Editor edit = App.instance.getSharedPreferences(StringDecoder.decode(""), 0).edit();
                edit.putLong(file.getAbsolutePath(), addCompletedDownload).apply();
                return fromFile;
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    public final Uri replaceDownload(String fileName, Uri oldUri, ContentResolver contentResolver) throws FileNotFoundException {
        if (Build.VERSION.SDK_INT >= 29) {
            Cursor query = contentResolver.query(oldUri, new String[]{StringDecoder.decode("")}, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    long j = query.getLong(query.getColumnIndexOrThrow(StringDecoder.decode("")));
                    contentResolver.delete(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, j), null, null);
                    query.close();
                } else {
                    throw new AssertionError(StringDecoder.decode(""));
                }
            }
        } else {
            boolean delete = new File(String.valueOf(oldUri.getPath())).delete();
            SharedPreferences sharedPreferences = App.instance.getSharedPreferences(StringDecoder.decode(""), 0);
            long j2 = sharedPreferences.getLong(oldUri.getPath(), -1L);
            if (j2 > -1) {
                Object systemService = App.instance.getBaseContext().getSystemService(StringDecoder.decode(""));
                if (systemService != null) {
                    ((DownloadManager) systemService).remove(j2);
                } else {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
            }
            if (!delete) {
                throw new AssertionError(StringDecoder.decode(""));
            }
        }
        return saveToDownloads(fileName);
    }

    public final void writeDocument(OutputStream outputStream) {
        wn6.sm.wwaszwtn.z6rts.wwaszwtn parcelWriter = new wn6.sm.wwaszwtn.z6rts.wwaszwtn(outputStream);
        try {
            parcelWriter.an6t7(header);
            parcelWriter.a8tt8nwe(1);
            getRegistry().ez(parcelWriter, settings.getItemList());
            if (true ^ payload.getColorList().getColors().isEmpty()) {
                getRegistry().ez(parcelWriter, payload.getColorList());
            }
            nrttw6azm.wn6_2 marker = nrttw6azm.wn6_2.ezdes7;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(parcelWriter, th);
                throw th2;
            }
        }
        nrttw6azm.t7nsmtawa.wwaszwtn.ezdes7(parcelWriter, null);
    }

    public static final class DocumentException extends Exception {
        public DocumentException(String message) {
            super(message);
        }
    }
}
