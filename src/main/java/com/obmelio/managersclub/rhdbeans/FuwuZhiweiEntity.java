/*
 * Holds one record of string values, filled either through the 24-argument constructor or through
 * setters, and read back through getters that do no conversion or validation. Equality and hashing
 * both use the same 25 of its 38 fields. Two instances that differ only in the other 13, such as
 * img_name, company, real_name or is_wanted, therefore compare equal and hash alike. equals never
 * consults RhdEntity, so nothing held there affects the result. toString prints the 25 compared
 * fields plus is_wanted.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：职位
 */

public final class FuwuZhiweiEntity extends RhdEntity {
	/**
	 * Every field is a String, including those whose comments label counts, paths or times.
	 * Nothing in this class parses them, so a value like "12" stays text and equals compares it as
	 * an exact string.
	 */
	private String id;//id
    /**
     * pid takes part in equals and hashCode but is not a constructor parameter. An instance built
     * with the long constructor keeps pid null until setPid is called.
     */
    private String pid;//人id
    /**
     * position is not compared in equals, not hashed and not printed by toString; only getPosition
     * and setPosition touch it.
     */
    private String position;//职位属性
    
    private String description; //描述
    /**
     * img_name is left out of equals, hashCode and toString, so changing it never changes equality
     * or the hash.
     */
    private String img_name; //头像路径
    
    private String province; //地区省
    private String city;  //地区市
    private String position_name; //岗位名
    private String company_name; //公司名
    /**
     * company and company_description are separate from company_name. Only company_name is a
     * constructor argument, and only company_name takes part in equals, hashCode and toString.
     */
    private String company;  //公司
    private String company_description;//公司简介
    private String create_time;  //创建时间
    /**
     * update_time is neither set by the constructor nor compared, while create_time is both.
     */
    private String update_time;
    /**
     * real_name is outside equals, hashCode and toString.
     */
    private String real_name; //职位发布者名字
    private String payment; //工资
    private String is_del; //是否删除
    private String brand; //品牌
    private String position_nature;//岗位性质
    private String skill; //技能
    private String work_year; //工作经验
    
    private String uid; //发布人ID
    /**
     * applications, views and be_interested are kept as text like every other field, so equals
     * treats "05" and "5" as different values.
     */
    private String applications;//申请人数
    private String is_see; //是否已查看
    private String refresh_time; //刷新时间
    private String views;  //浏览量
    private String multiselect_city; //城市筛选
       
    private String be_interested;//感兴趣个数
    private String flag_interested;   //是否已经感兴趣
    private String multiselect_province;//省份筛选
    /**
     * noDeal and interested are the last two constructor arguments and, like the rest of that
     * argument list, take part in equals and hashCode.
     */
    private String noDeal;
    private String interested;

    /**
     * working_status, user_status, Iid and Rid are reachable only through their getters and
     * setters; none of them feed equals, hashCode or toString.
     */
    private String working_status;//工作状态
    private String user_status;//用户状态
    /**
     * Iid and Rid keep a capital first letter, so their setters can assign them without this,
     * because the lowercase parameter names differ from the field names.
     */
    private String Iid;//id
    private String Rid;
    
    /**
     * is_wanted appears in toString but not in equals or hashCode. Two instances that equals calls
     * equal can still print differently.
     */
    private String is_wanted;
    
    /**
     * is_new and is_recommend are reachable only through their accessors; they are not compared,
     * hashed or printed.
     */
    private String is_new;
    private String is_recommend;
    
    /**
     * 空构造函数
     */
    public FuwuZhiweiEntity() {
    }
    
    /**
     * 构造函数
     */
    public FuwuZhiweiEntity(String id, String province, String city,
            String position_name, String company_name, String create_time,
            String payment, String is_del, String brand,
            String position_nature, String skill, String work_year,
            String description, String uid, String applications,
            String is_see, String refresh_time, String views,
            String multiselect_city, String be_interested,
            String flag_interested, String multiselect_province,
            String noDeal, String interested) {
        // Fields are stored exactly as passed, with no null checks. pid and the 13 fields outside
        // equals stay null, and a caller who needs them must call their setters afterwards. The
        // no-argument constructor leaves all 38 fields null.
        super();
        this.id = id;
        this.province = province;
        this.city = city;
        this.position_name = position_name;
        this.company_name = company_name;
        this.create_time = create_time;
        this.payment = payment;
        this.is_del = is_del;
        this.brand = brand;
        this.position_nature = position_nature;
        this.skill = skill;
        this.work_year = work_year;
        this.description = description;
        this.uid = uid;
        this.applications = applications;
        this.is_see = is_see;
        this.refresh_time = refresh_time;
        this.views = views;
        this.multiselect_city = multiselect_city;
        this.be_interested = be_interested;
        this.flag_interested = flag_interested;
        this.multiselect_province = multiselect_province;
        this.noDeal = noDeal;
        this.interested = interested;
    }
    
    /**
     * Two instances are equal only when all 25 compared fields match. Fields outside that set, and
     * anything in RhdEntity, are not consulted.
     */
    @Override
    public boolean equals(Object obj) {
        // The identity check returns early for the same reference, before any field work.
        if (this == obj){
            return true;            
        }else if(obj == null){
            return false;            
        }else if (getClass() != obj.getClass()){
            return false;            
        }else{
            // This cast cannot fail, because the class check above already matched.
            FuwuZhiweiEntity other = (FuwuZhiweiEntity) obj;
            // Each field uses the same null-aware pattern: both null counts as a match, and one
            // null against a value is a mismatch. Otherwise String.equals decides, and the first
            // mismatch returns false at once. For example, if this.applications is null and
            // other.applications is "3", the inner check returns false; if both are null, the code
            // moves on to be_interested.
            if (applications == null) {
                if (other.applications != null){
                    return false;                    
                }
            } else if (!applications.equals(other.applications)){
                return false;                
            }
            if (be_interested == null) {
                if (other.be_interested != null){
                    return false;                    
                }
            } else if (!be_interested.equals(other.be_interested)){
                return false;                
            }
            if (brand == null) {
                if (other.brand != null){
                    return false;                    
                }
            } else if (!brand.equals(other.brand)){
                return false;                
            }
            if (city == null) {
                if (other.city != null){
                    return false;                    
                }
            } else if (!city.equals(other.city)){
                return false;                
            }
            if (company_name == null) {
                if (other.company_name != null){
                    return false;                    
                }
            } else if (!company_name.equals(other.company_name)){
                return false;                
            }
            if (create_time == null) {
                if (other.create_time != null){
                    return false;                    
                }
            } else if (!create_time.equals(other.create_time)){
                return false;                
            }
            if (description == null) {
                if (other.description != null){
                    return false;                    
                }
            } else if (!description.equals(other.description)){
                return false;                
            }
            if (flag_interested == null) {
                if (other.flag_interested != null){
                    return false;                    
                }
            } else if (!flag_interested.equals(other.flag_interested)){
                return false;                
            }
            // id is compared like any other field, not first and not alone. Two records with the
            // same id but different views are therefore unequal.
            if (id == null) {
                if (other.id != null){
                    return false;                    
                }
            } else if (!id.equals(other.id)){
                return false;                
            }
            if (interested == null) {
                if (other.interested != null){
                    return false;                    
                }
            } else if (!interested.equals(other.interested)){
                return false;                
            }
            if (is_del == null) {
                if (other.is_del != null){
                    return false;                    
                }
            } else if (!is_del.equals(other.is_del)){
                return false;                
            }
            if (is_see == null) {
                if (other.is_see != null){
                    return false;                    
                }
            } else if (!is_see.equals(other.is_see)){
                return false;                
            }
            if (multiselect_city == null) {
                if (other.multiselect_city != null){
                    return false;                    
                }
            } else if (!multiselect_city.equals(other.multiselect_city)){
                return false;                
            }
            if (multiselect_province == null) {
                if (other.multiselect_province != null){
                    return false;                    
                }
            } else if (!multiselect_province.equals(other.multiselect_province)){
                return false;                
            }
            if (noDeal == null) {
                if (other.noDeal != null){
                    return false;                    
                }
            } else if (!noDeal.equals(other.noDeal)){
                return false;                
            }
            if (payment == null) {
                if (other.payment != null){
                    return false;                    
                }
            } else if (!payment.equals(other.payment)){
                return false;                
            }
            // pid is compared even though the long constructor never sets it. Two
            // constructor-built instances with matching arguments both hold a null pid and still
            // match here.
            if (pid == null) {
                if (other.pid != null){
                    return false;                    
                }
            } else if (!pid.equals(other.pid)){
                return false;                
            }
            if (position_name == null) {
                if (other.position_name != null){
                    return false;                    
                }
            } else if (!position_name.equals(other.position_name)){
                return false;                
            }
            if (position_nature == null) {
                if (other.position_nature != null){
                    return false;                    
                }
            } else if (!position_nature.equals(other.position_nature)){
                return false;                
            }
            if (province == null) {
                if (other.province != null){
                    return false;                    
                }
            } else if (!province.equals(other.province)){
                return false;                
            }
            if (refresh_time == null) {
                if (other.refresh_time != null){
                    return false;                    
                }
            } else if (!refresh_time.equals(other.refresh_time)){
                return false;                
            }
            if (skill == null) {
                if (other.skill != null){
                    return false;                    
                }
            } else if (!skill.equals(other.skill)){
                return false;                
            }
            if (uid == null) {
                if (other.uid != null){
                    return false;                    
                }
            } else if (!uid.equals(other.uid)){
                return false;                
            }
            if (views == null) {
                if (other.views != null){
                    return false;                    
                }
            } else if (!views.equals(other.views)){
                return false;                
            }
            if (work_year == null) {
                if (other.work_year != null){
                    return false;                    
                }
            } else if (!work_year.equals(other.work_year)){
                return false;                
            }
            // Reaching this point means all 25 fields matched. Differences in fields such as
            // img_name, is_wanted or Rid are never seen.
            return true;
        }
    }
    
    public String getApplications() {
        return applications;
    }
    
    public String getBe_interested() {
        return be_interested;
    }

    public String getBrand() {
        return brand;
    }
    
    public String getCity() {
        return city;
    }
    
    /**
     * Returns company, which is a different field from company_name.
     */
    public String getCompany() {
        return company;
    }

	public String getCompany_description() {
		return company_description;
	}
	public String getCompany_name() {
        return company_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }
    
    public String getFlag_interested() {
        return flag_interested;
    }

    public String getId() {
        return id;
    }
    
    /**
     * Returns the field with the capital I, which is separate from id.
     */
    public String getIid() {
        return Iid;
    }

	public String getImg_name() {
        return img_name;
    }

    public String getInterested() {
        return interested;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getIs_new() {
		return is_new;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public String getIs_see() {
        return is_see;
    }

    public String getIs_wanted() {
        return is_wanted;
    }

    public String getMultiselect_city() {
        return multiselect_city;
    }

    public String getMultiselect_province() {
        return multiselect_province;
    }
    
    public String getNoDeal() {
        return noDeal;
    }

    public String getPayment() {
        return payment;
    }
    
    public String getPid() {
        return pid;
    }
    
    public String getPosition() {
        return position;
    }
    public String getPosition_name() {
        return position_name;
    }

    public String getPosition_nature() {
        return position_nature;
    }

    public String getProvince() {
        return province;
    }
    
    public String getReal_name() {
        return real_name;
    }

    public String getRefresh_time() {
        return refresh_time;
    }

    public String getRid() {
        return Rid;
    }
    
    public String getSkill() {
        return skill;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdate_time() {
        return update_time;
    }
    
    public String getUser_status() {
        return user_status;
    }
    
    public String getViews() {
        return views;
    }
    
    public String getWork_year() {
        return work_year;
    }
    
    public String getWorking_status() {
        return working_status;
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Folds the same 25 fields, in the same order as equals, into one int with the
        // multiply-by-31 scheme, so instances that equals calls equal always get the same hash. A
        // null field adds 0. For example, starting from 1, an applications value of "a" (String
        // hash 97) gives 31*1+97 = 128 after the first step. Each later step multiplies by 31 and
        // adds the next field's hash, and int overflow wraps silently.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((applications == null) ? 0 : applications.hashCode());
        result = prime * result
                + ((be_interested == null) ? 0 : be_interested.hashCode());
        result = prime * result + ((brand == null) ? 0 : brand.hashCode());
        result = prime * result + ((city == null) ? 0 : city.hashCode());
        result = prime * result
                + ((company_name == null) ? 0 : company_name.hashCode());
        result = prime * result
                + ((create_time == null) ? 0 : create_time.hashCode());
        result = prime * result
                + ((description == null) ? 0 : description.hashCode());
        result = prime * result
                + ((flag_interested == null) ? 0 : flag_interested.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result
                + ((interested == null) ? 0 : interested.hashCode());
        result = prime * result + ((is_del == null) ? 0 : is_del.hashCode());
        result = prime * result + ((is_see == null) ? 0 : is_see.hashCode());
        result = prime * result
                + ((multiselect_city == null) ? 0 : multiselect_city.hashCode());
        result = prime
                * result
                + ((multiselect_province == null) ? 0 : multiselect_province
                        .hashCode());
        result = prime * result + ((noDeal == null) ? 0 : noDeal.hashCode());
        result = prime * result + ((payment == null) ? 0 : payment.hashCode());
        result = prime * result + ((pid == null) ? 0 : pid.hashCode());
        result = prime * result
                + ((position_name == null) ? 0 : position_name.hashCode());
        result = prime
                * result
                + ((position_nature == null) ? 0 : position_nature.hashCode());
        result = prime * result
                + ((province == null) ? 0 : province.hashCode());
        result = prime * result
                + ((refresh_time == null) ? 0 : refresh_time.hashCode());
        result = prime * result + ((skill == null) ? 0 : skill.hashCode());
        result = prime * result + ((uid == null) ? 0 : uid.hashCode());
        result = prime * result + ((views == null) ? 0 : views.hashCode());
        result = prime * result
                + ((work_year == null) ? 0 : work_year.hashCode());
        // With every field null, each of the 25 steps only multiplies by 31. All empty instances
        // therefore share the hash 31 to the 25th power, wrapped to int.
        return result;
    }
    
    /**
     * Setters for any of the 25 compared fields change equals and hashCode. Don't call them on an
     * instance while it is a HashMap key or a HashSet element, or later lookups will miss it.
     */
    public void setApplications(String applications) {
        this.applications = applications;
    }

    public void setBe_interested(String be_interested) {
        this.be_interested = be_interested;
    }

    
    public void setBrand(String brand) {
        this.brand = brand;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    /**
     * company is outside equals and hashCode, so setting it leaves equality and the hash
     * unchanged.
     */
    public void setCompany(String company) {
        this.company = company;
    }
    
    public void setCompany_description(String company_description) {
		this.company_description = company_description;
	}
	
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }


    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setFlag_interested(String flag_interested) {
        this.flag_interested = flag_interested;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Assigns without this because the parameter iid differs in case from the field Iid.
     */
    public void setIid(String iid) {
        Iid = iid;
    }
    
    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public void setInterested(String interested) {
        this.interested = interested;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public void setIs_see(String is_see) {
        this.is_see = is_see;
    }
    
    /**
     * Changing is_wanted alters what toString prints but not equality or the hash.
     */
    public void setIs_wanted(String is_wanted) {
        this.is_wanted = is_wanted;
    }
    
    public void setMultiselect_city(String multiselect_city) {
        this.multiselect_city = multiselect_city;
    }
    
    public void setMultiselect_province(String multiselect_province) {
        this.multiselect_province = multiselect_province;
    }
    
    public void setNoDeal(String noDeal) {
        this.noDeal = noDeal;
    }
    
    public void setPayment(String payment) {
        this.payment = payment;
    }
    
    /**
     * This is the only way to set pid after construction, because the constructor has no pid
     * parameter.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    public void setPosition(String position) {
        this.position = position;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setPosition_nature(String position_nature) {
        this.position_nature = position_nature;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    
    public void setRefresh_time(String refresh_time) {
        this.refresh_time = refresh_time;
    }
    
    /**
     * Assigns without this because the parameter rid differs in case from the field Rid.
     */
    public void setRid(String rid) {
        Rid = rid;
    }
    
    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    
    public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
    
    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
    
    public void setViews(String views) {
        this.views = views;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints the 25 compared fields plus is_wanted, in an order that differs from equals. Null
        // fields print as "null" through string concatenation. img_name, company, real_name,
        // update_time and the other fields outside equals never appear.
        return "FuwuZhiweiEntity [id=" + id + ", pid=" + pid + ", province="
                + province + ", city=" + city + ", position_name="
                + position_name + ", company_name=" + company_name
                + ", create_time=" + create_time + ", payment=" + payment
                + ", is_del=" + is_del + ", brand=" + brand
                + ", position_nature=" + position_nature + ", skill=" + skill
                + ", work_year=" + work_year + ", description=" + description
                + ", uid=" + uid + ", applications=" + applications
                + ", is_see=" + is_see + ", refresh_time=" + refresh_time
                + ", views=" + views + ", multiselect_city=" + multiselect_city
                + ", be_interested=" + be_interested + ", flag_interested="
                + flag_interested + ", multiselect_province="
                + multiselect_province + ", noDeal=" + noDeal
                + ", interested=" + interested + ", is_wanted=" + is_wanted
                + "]";
    }

}
