/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle:library), which no registry
 * serves. It reads the channel block that Walle writes into the APK Signing Block of the app's own
 * package file (block id 0x71777777, a JSON object whose "channel" entry is the channel and whose
 * other entries are extra info). Where the file or the block is missing it answers null.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    /**
     * 渠道名；没有渠道信息时为 null
     */
    public static String getChannel(Context context) {
        Map<String, String> channelInfo = getChannelInfoMap(context);
        if (channelInfo == null) {
            return null;
        }
        return channelInfo.get(CHANNEL_KEY);
    }

    /**
     * 渠道块里的全部键值；没有安装包文件或没有渠道块时为 null
     */
    public static Map<String, String> getChannelInfoMap(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(new File(apkPath));
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> result = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, object.getString(key));
            }
            return result;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long centralDirOffset = findCentralDirOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            // 签名块的末尾：块大小(8) + 魔数(16)，紧挨着中央目录
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0) {
                return null;
            }
            // 块内容：开头的大小(8) 之后是一串 (长度 8, id 4, 值) 的键值对，末尾是大小和魔数(24)
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, Charset.forName("UTF-8"));
                }
            }
            return null;
        } finally {
            file.close();
        }
    }

    /**
     * 从 ZIP 末尾的 End of Central Directory 记录读出中央目录的偏移；找不到时为 -1
     */
    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long fileLength = file.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        // EOCD 之后最多有 65535 字节的注释
        int searchLength = (int) Math.min(fileLength, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(file, fileLength - searchLength, searchLength);
        for (int i = searchLength - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                int commentLength = tail.getShort(i + 20) & 0xffff;
                if (i + EOCD_MIN_SIZE + commentLength == searchLength) {
                    return tail.getInt(i + 16) & 0xffffffffL;
                }
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
