package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Result of carmodel/carlistall: the car types grouped by first letter. first_key.get(i) is the
 * letter of the group car_list.get(i).
 */
public class CarTypeListsEntity {

    private List<String> first_key;
    private List<List<CarList1>> car_list;

    public List<String> getFirst_key() {
        return first_key;
    }

    public List<List<CarList1>> getCar_list() {
        return car_list;
    }

    /**
     * One car type of a letter group. Serializable because a group's list travels in an Intent.
     */
    public static class CarList1 implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
