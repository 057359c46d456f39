/*
 * Declares an empty class with no fields or methods.
 */
package com.aldemex.yql.common.entity;

public class LimitUpEntity {
}
