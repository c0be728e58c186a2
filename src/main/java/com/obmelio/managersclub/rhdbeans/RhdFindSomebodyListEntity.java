/*
 * Wraps people-search results as an RhdListEntity of RhdFindSomebodyEntity. getList and
 * getSomebodyList share one reference, null until setSomebodyList is called, and the list is
 * neither copied nor sorted here.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class RhdFindSomebodyListEntity implements RhdListEntity<RhdFindSomebodyEntity> {

    private static final long serialVersionUID = -228631782577745093L;
    private List<RhdFindSomebodyEntity> somebodyList;

    public List<RhdFindSomebodyEntity> getList() {
        return this.somebodyList;
    }

    public List<RhdFindSomebodyEntity> getSomebodyList() {
        return somebodyList;
    }

    public void setSomebodyList(List<RhdFindSomebodyEntity> somebodyList) {
        this.somebodyList = somebodyList;
    }
}
