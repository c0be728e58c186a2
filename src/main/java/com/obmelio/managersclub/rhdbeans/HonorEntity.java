/*
 * Carries an id and an honour text as strings through plain accessors, with no validation.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：荣誉
 */

public class HonorEntity extends RhdEntity {
    private String id;
    private String honour;
    
    public String getHonour() {
        return honour;
    }
    
    public String getId() {
        return id;
    }
    
    public void setHonour(String honour) {
        this.honour = honour;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints both fields, and a null field prints as "null". No equals or hashCode is declared
        // in this class.
        return "HonorEntity [id=" + id + ", honour=" + honour + "]";
    }

}
