package com.aldemex.yql.common.utils;

/**
 * The same string checks as common.utils.string.StringUtils, under the name one screen imports.
 */
public class StringUtils extends com.aldemex.yql.common.utils.string.StringUtils {
}
