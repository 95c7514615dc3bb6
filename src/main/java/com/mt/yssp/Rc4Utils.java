/*
 * Provides an RC4 stream cipher and a helper that reverses a JSONArray into a list. initKey turns
 * the GBK bytes of a key string into a 256-entry permutation. RC4Base walks that permutation to
 * produce one keystream byte per input byte and XORs the two, so the same call with the same key
 * both encrypts and decrypts. toReversedList is independent of the cipher.
 */
package com.mt.yssp;

import java.util.ArrayList;

import org.json.JSONArray;

import uikit.core.view.JsonArrayUtil;

import uikit.core.view.ListUtil;

public class Rc4Utils {

    /**
     * RC4 加密/解密核心方法
     * @param data 待加密/解密的字节数组
     * @param key 密钥字符串
     * @return 处理后的字节数组
     */
    private static byte[] RC4Base(byte[] data, String key) {
        // Output has the same length as data; empty data gives an empty array. A null box from
        // initKey makes the first box[x] read throw NullPointerException when data is non-empty.
        int x = 0, y = 0;

        byte[] box = initKey(key);
        byte[] cipher = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            // 更新索引，实现伪随机数生成
            x = (x + 1) & 0xFF;
            // box[x] & 0xFF reads the signed byte as unsigned, e.g. (byte) 0x80 is -128 but counts
            // as 128 here.
            y = ((box[x] & 0xFF) + y) & 0xFF;

            // 交换 box[x] 和 box[y] 的值
            byte temp = box[x];
            box[x] = box[y];
            box[y] = temp;

            // 生成密钥流字节
            int index = ((box[x] & 0xFF) + (box[y] & 0xFF)) & 0xFF;
            byte keyByte = box[index];

            // 加密/解密：原始字节与密钥流字节异或
            cipher[i] = (byte) (data[i] ^ keyByte);
        }
        return cipher;
    }

    /**
     * 初始化密钥流生成算法
     * @param key 密钥字符串
     * @return 初始化后的密钥流数组，密钥为空时返回 null
     */
    private static byte[] initKey(String key) {
        try {
            // 将密钥字符串转换为 GBK 编码的字节数组
            byte[] keyBytes = key.getBytes("GBK");

            // 初始化 S-box
            byte[] box = new byte[256];
            for (int i = 0; i < 256; i++) {
                box[i] = (byte) i;
            }

            int keyIndex = 0;
            int j = 0;
            
            if (keyBytes == null || keyBytes.length == 0) return null;
            
            for (int i = 0; i < 256; i++) {
                // 计算 j 的值，循环使用 keyBytes 中的字节
                j = ((keyBytes[keyIndex] & 0xFF) + (box[i] & 0xFF) + j) & 0xFF;

                // 交换 box[i] 和 box[j]
                byte temp = box[i];
                box[i] = box[j];
                box[j] = temp;

                // 移动到下一个密钥字节
                keyIndex = (keyIndex + 1) % keyBytes.length;
            }

            return box;
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when GBK encoding is unsupported; callers get null just as for an empty key.
            return null;
        }
    }

    /**
     * 倒序
     */
    public final static ArrayList<Object> toReversedList(JSONArray sourceList) {
        // Copies the source, then overwrites positions from the end with source items from the
        // front; each pass removes one item and inserts one, so the size never changes. Trace for
        // [a,b,c]: [a,b,a], then [a,b,a], then [c,b,a]. An empty array gives endIndex -1, skips
        // both loops and returns an empty list.
        ArrayList<Object> reversedList = new ArrayList<>();
        int endIndex = JsonArrayUtil.length(sourceList) - 1;

        for (int i = 0; i < JsonArrayUtil.length(sourceList); i++) {
            ListUtil.add(reversedList, JsonArrayUtil.get(sourceList, i));
        }

        for (int i = 0; i < ListUtil.size(reversedList); i++) {
            ListUtil.removeAt(reversedList, endIndex);
            ListUtil.insertAt(reversedList, endIndex, JsonArrayUtil.get(sourceList, i));
            endIndex--;
        }
        return reversedList;
    }
}
