-- The rows the screens need on a fresh database: the states, the deductor and deductee types,
-- natures of payment for RI, NRI and TCS, the privileges, one company and its admin user (admin / admin).
INSERT INTO state_master VALUES (1,'ANDAMAN AND NICOBAR ISLANDS'),(2,'ANDHRA PRADESH'),(3,'ARUNACHAL PRADESH'),
(4,'ASSAM'),(5,'BIHAR'),(6,'CHANDIGARH'),(7,'DADRA & NAGAR HAVELI'),(8,'DAMAN & DIU'),(9,'DELHI'),(10,'GOA'),
(11,'GUJARAT'),(12,'HARYANA'),(13,'HIMACHAL PRADESH'),(14,'JAMMU & KASHMIR'),(15,'KARNATAKA'),(16,'KERALA'),
(17,'LAKSHADWEEP'),(18,'MADHYA PRADESH'),(19,'MAHARASHTRA'),(20,'MANIPUR'),(21,'MEGHALAYA'),(22,'MIZORAM'),
(23,'NAGALAND'),(24,'ORISSA'),(25,'PONDICHERRY'),(26,'PUNJAB'),(27,'RAJASTHAN'),(28,'SIKKIM'),(29,'TAMILNADU'),
(30,'TRIPURA'),(31,'UTTAR PRADESH'),(32,'WEST BENGAL'),(33,'CHHATTISGARH'),(34,'UTTARAKHAND'),(35,'JHARKHAND'),
(99,'OTHERS');

INSERT INTO deductor_type VALUES (1,'K','Company');
INSERT INTO company_type_master VALUES (1,'C'),(2,'O');
INSERT INTO priv_master VALUES (1,'Bank Master'),(2,'Tax Deposit'),(3,'Users'),(4,'Return File');

INSERT INTO nature_of_payment (nopId, sectionCode, section, description, subCat, type, isValid) VALUES
(1,'194C','94C','Payment to contractors','','RI','1'),
(2,'194J','94J','Fees for professional or technical services','','RI','1'),
(3,'194I','94I','Rent','','RI','1'),
(11,'195','195','Other sums payable to a non-resident','','NRI','1'),
(12,'194E','94E','Payment to non-resident sportsmen','','NRI','1'),
(21,'206CE','6CE','Scrap','','TCS','1'),
(22,'206CC','6CC','Timber obtained under a forest lease','','TCS','1');

INSERT INTO user_master (serialId, userId, pword, userType, isloggedin) VALUES (1,'admin','admin','admin',0);
INSERT INTO company_master (compId, serialId, compName, tanNo, panNo, deductorBranch, flat, premises, road, area, city,
  stateId, pin, email, stdCode, phone, addressChange, deductorTypeId, authName, authDesignation, authFlat,
  authPremises, authRoad, authArea, authCity, authStateId, authPin, authEmail, mobileNo, authStdCode, authPhone,
  authAddressChange, paoCode, ddoCode, paoRegistrationNo, ddoRegistrationNo) VALUES
(1,1,'Demo Traders Pvt Ltd','MUMD12345E','AAACD1234F','Head Office','12','Shanti Bhavan','MG Road','Fort','Mumbai',
  19,'400001','accounts@example.com','022','22001234',0,1,'R K Sharma','Director','12','Shanti Bhavan',
  'MG Road','Fort','Mumbai',19,'400001','rk@example.com','9820012345','022','22001234',0,'','','','');
UPDATE user_master SET compId=1 WHERE serialId=1;
INSERT INTO financial_year (compId, year, validFrom, validTo) VALUES (1,'2012-2013','2012-04-01','2013-03-31');
