/*
 * Builds a query-style string from a map by joining each entry as key, keyValueSeparator, value,
 * with separator between entries. One variant can keep the map's own order, and the other always
 * sorts by key and can UTF-8 URL-encode both sides. Both return an empty string for an empty map.
 */
package com.velrono.clkexssvoltr

import java.net.URLEncoder

object UrlParamUtils {
    /**
     * 将Map按key升序排序并转换为 "key1=value1&key2=value2" 格式的字符串
     *
     * @param map 输入的Map，泛型为任意类型
     * @param separator 键值对之间的分隔符，默认为 "&"
     * @param keyValueSeparator 键值之间的分隔符，默认为 "="
     * @param isSort 是否需要按key的字典顺序进行升序排序，默认为true
     * @return 格式化后的URL参数字符串，例如 "appKey=123&name=John&version=1"
     */
    fun <K : Comparable<K>, V> mapToSortedUrlString(
        map: Map<K, V>,
        separator: String = "&",
        keyValueSeparator: String = "=",
        isSort: Boolean = true
    ): String {
        // An empty map returns "" directly, before any sorting or joining.
        if (map.isEmpty()) return ""

        return if (isSort) {
            // 1. 将Map的entry集合按key进行升序排序
            map.entries
                .sortedBy { it.key }
                // 2. 将排序后的每个entry转换为 "key=value" 格式的字符串
                .joinToString(separator = separator) { entry ->
                    "${entry.key}${keyValueSeparator}${entry.value}"
                }
        } else {
            // Unsorted output follows the map's iteration order, so a HashMap may give any order
            // while a LinkedHashMap keeps insertion order.
            map.entries.joinToString(separator = separator) { entry ->
                "${entry.key}${keyValueSeparator}${entry.value}"
            }
        }
    }

    /**
     * 使用URL编码的版本，适用于HTTP请求
     * @param map 输入的Map，泛型为任意类型
     * @param separator 键值对之间的分隔符，默认为 "&"
     * @param keyValueSeparator 键值之间的分隔符，默认为 "="
     * @param urlEncode 是否对键值进行URL编码，默认为true
     * @return 格式化后的URL参数字符串
     */
    fun <K : Comparable<K>, V> mapToSortedUrlStringWithEncoding(
        map: Map<K, V>,
        separator: String = "&",
        keyValueSeparator: String = "=",
        urlEncode: Boolean = true
    ): String {
        if (map.isEmpty()) return ""

        // Keys are always sorted here because there is no isSort flag. For example, {b=2, a=x y}
        // gives a=x+y&b=2 when encoding, since URLEncoder turns a space into +. The separators
        // themselves are never encoded.
        return map.entries
            .sortedBy { it.key }
            .joinToString(separator = separator) { entry ->
                val key = if (urlEncode) URLEncoder.encode(entry.key.toString(), "UTF-8") else entry.key.toString()
                // A null value becomes the text "null" because toString is called on it, and with
                // encoding on it stays "null".
                val value = if (urlEncode) URLEncoder.encode(entry.value.toString(), "UTF-8") else entry.value.toString()
                "${key}${keyValueSeparator}${value}"
            }
    }
}
