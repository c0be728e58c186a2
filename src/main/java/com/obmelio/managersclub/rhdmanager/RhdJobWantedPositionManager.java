package com.obmelio.managersclub.rhdmanager;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职职位类别: the posts a talent entry can name (positionType), in wheel order.
 */
public class RhdJobWantedPositionManager {

    /**
     * ids[i] is the id of keywords[i]: keep both the same length and order.
     */
    private static final String[] ids = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    private static final String[] keywords = {"总经理", "销售经理", "售后经理", "市场经理", "客服经理",
            "财务经理", "行政人事经理", "二手车经理", "衍生业务经理", "其他"};

    private static RhdJobWantedPositionManager instance;
    private final List<RhdWantedPositionEntity> positions = new ArrayList<RhdWantedPositionEntity>();

    public static RhdJobWantedPositionManager getInstance() {
        if (instance == null) {
            instance = new RhdJobWantedPositionManager();
        }
        return instance;
    }

    private RhdJobWantedPositionManager() {
        for (int i = 0; i < ids.length; i++) {
            positions.add(new RhdWantedPositionEntity(ids[i], keywords[i]));
        }
    }

    /** The wheel's rows: the keywords in catalogue order. */
    public List<String> getPositionNames() {
        List<String> names = new ArrayList<String>();
        for (RhdWantedPositionEntity entity : positions) {
            names.add(entity.getKeyword());
        }
        return names;
    }

    /** The entry at a wheel index. */
    public RhdWantedPositionEntity getPosition(int index) {
        return positions.get(index);
    }

    /** The keyword of an id, or "" for an unknown or empty id. */
    public String getPositionName(String id) {
        for (RhdWantedPositionEntity entity : positions) {
            if (entity.getId().equals(id)) {
                return entity.getKeyword();
            }
        }
        return "";
    }

    public static class RhdWantedPositionEntity {
        private final String id;
        private final String keyword;

        RhdWantedPositionEntity(String id, String keyword) {
            this.id = id;
            this.keyword = keyword;
        }

        public String getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
