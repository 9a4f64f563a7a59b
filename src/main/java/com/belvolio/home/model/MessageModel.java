package com.belvolio.home.model;

import com.belvolio.home.contract.MessageContract;
import com.lee.module_base.base.mvp.BaseModel;

public class MessageModel extends BaseModel implements MessageContract.Model {

}
