package com.aldemex.yql.common.entity;

/**
 * A body class of parts/gettree as parsed straight from the reply; the same record as
 * CarPartEntity, which parses the stored copy of that reply.
 */
public class CarPartInfoEntity extends CarPartEntity {
}
