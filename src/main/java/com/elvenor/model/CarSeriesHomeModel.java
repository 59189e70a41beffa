/*
 * Nests a series' trims three levels deep: ModelList groups by year, each year groups by engine,
 * and each engine lists CarType entries with price, kuanName and kuanId. The nested classes are
 * non-static inner classes, so every instance refers to its enclosing object.
 */
package com.elvenor.model;

import java.io.Serializable;
import java.util.List;

public class CarSeriesHomeModel implements Serializable {
    public CarModel Series;
    public List<CarInnerModel> ModelList;

    public class CarInnerModel implements Serializable {
        public String year;
        public List<TeamByEgine> teamByEgine;

        public class TeamByEgine implements Serializable {
            public String enginName;
            public List<CarType> list;

            public class CarType implements Serializable {
                public String price;
                public String kuanName;
                public String kuanId;
            }
        }

    }
}
