/*
 * Holds a settable key/value string pair whose equality comes from the key alone. equals treats
 * two null keys as equal and ignores value, and hashCode is derived from the key, so two holders
 * with one key collapse to one entry in a HashSet. Changing the key while the holder is in a hash
 * collection changes its hash and breaks lookup.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 键值容器，相等性和哈希值只取决于 key
 */
public final class KeyedValueHolder {

    private String key;
    private String value;

    /**
     * @param value the value to set
     */
    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * @param key the key to set
     */
    public void setKey(final String key) {
        this.key = key;
    }

    @Override
    public boolean equals(final Object obj) {
        // Starts true so the same-reference case needs no branch; each later check can only clear
        // it.
        boolean isEquals = true;
        if (this != obj) {
            if (obj == null) {
                isEquals = false;
            } else if (getClass() != obj.getClass()) {
                isEquals = false;
            } else {
                KeyedValueHolder other = (KeyedValueHolder) obj;
                // A null key equals only another null key; value never takes part in the
                // comparison.
                if (key == null) {
                    if (other.key != null) {
                        isEquals = false;
                    }
                } else if (!key.equals(other.key)) {
                    isEquals = false;
                }
            }
        }

        return isEquals;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        if (key == null) {
            hashCode = 0;
        } else {
            hashCode = key.hashCode();    
        }
        // Example: a null key gives 0 + 31 = 31, and key "a" gives 97 + 31 = 128; equal keys
        // always yield equal hashes, as equals requires.
        final int prime = 31;
        hashCode += prime;
        return hashCode;
    }

}
