/*
 * Builds a MyResumeEntity from a resume reply, reading each section from its own key: a common
 * friend list, the user's account data, education and work experience lists, and an honour list.
 * Every section is parsed inside its own try block, so a malformed or missing section leaves only
 * that field null and the others are still filled. Once a JSON object exists, the entity is always
 * attached as the result object together with the status code and message. Null is returned only
 * when no object is produced or an outer step throws.
 */
package com.obmelio.managersclub.rhdnetwork.parser;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdbeans.EducationEntity;
import com.obmelio.managersclub.rhdbeans.ExperienceEntity;
import com.obmelio.managersclub.rhdbeans.HonorEntity;
import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;
import com.obmelio.managersclub.utils.JsonUtils;

import java.util.List;

public class ResumeParser implements ResponseParser {

	@Override
	public RhdResult parse(String paramString) {
		RhdResult result = null;
		try{
			JSONObject jObject = JsonUtils.parseJsonObject(paramString);
			if(jObject!=null){
				int statusCode = -1;
				if(jObject.containsKey("statusCode"))
					statusCode = jObject.getIntValue("statusCode");
				String msg = null;
				if(jObject.containsKey("msg"))
					msg = jObject.getString("msg");
				
				// A key present with a null value makes toString throw; the catch keeps friendlist
				// null and moves on to userinfo.
				List<RhdSearchFriendDetailCommonFriendEntity> friendlist = null;
				if(jObject.containsKey("friendlist")){
					try{
						friendlist = JsonUtils.parseList(jObject.getJSONArray("friendlist").toString(), RhdSearchFriendDetailCommonFriendEntity.class);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				RhdAccountEntity userinfo = null;
				if(jObject.containsKey("userinfo")){
					try{
						// userinfo is a single object, so it is read with getJSONObject and
						// parseObject instead of parseList.
						userinfo = JsonUtils.parseObject(jObject.getJSONObject("userinfo").toString(), RhdAccountEntity.class);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				List<EducationEntity> education_experience = null;
				if(jObject.containsKey("education_experience")){
					try{
						education_experience = JsonUtils.parseList(jObject.getJSONArray("education_experience").toString(), EducationEntity.class);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				List<ExperienceEntity> work_experience = null;
				if(jObject.containsKey("work_experience")){
					try{
						work_experience = JsonUtils.parseList(jObject.getJSONArray("work_experience").toString(), ExperienceEntity.class);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				List<HonorEntity> honour = null;
				if(jObject.containsKey("honour")){
					try{
						honour = JsonUtils.parseList(jObject.getJSONArray("honour").toString(), HonorEntity.class);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				// Each setter receives whatever its section produced, nulls included.
				MyResumeEntity data = new MyResumeEntity();
				data.setEducation_experience(education_experience);
				data.setFriendlist(friendlist);
				data.setHonour(honour);
				data.setUserinfo(userinfo);
				data.setWork_experience(work_experience);
				
				result = new RhdResult();
				result.setStatusCode(statusCode);
				result.setMsg(msg);
				result.setResultObj(data);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
