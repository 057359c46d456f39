package com.aldemex.yql.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A body class of the parts tree (the result of parts/gettree, kept in greenDAO as
 * CarPartInfoListJsonStr) with its parts in child.
 */
public class CarPartEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<CarTypes> child;

    public String getName() {
        return name;
    }

    public List<CarTypes> getChild() {
        return child;
    }

    /**
     * A part picked for a help-buy enquiry. It is an inner class (created as
     * {@code carPartEntity.new CarTypes()}), so the enclosing CarPartEntity is serialized with it
     * when it travels in an Intent. Two entries are equal when id, name and pname match; the
     * count the buyer sets does not take part.
     */
    public class CarTypes implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        /**
         * The part name sent as part_name when the enquiry is published.
         */
        private String pname;
        private int count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CarTypes)) {
                return false;
            }
            CarTypes other = (CarTypes) o;
            return equal(id, other.id) && equal(name, other.name) && equal(pname, other.pname);
        }

        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (pname != null ? pname.hashCode() : 0);
            return result;
        }

        private boolean equal(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
