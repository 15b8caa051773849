-- The tables of the master database (tdsmasternew), as the entities in package bean map them.
-- bank_master, comp_user and the columns that AlterTable.java adds have the layout it gives them.
SET FOREIGN_KEY_CHECKS=0;

CREATE TABLE state_master (
  stateId int(11) NOT NULL, stateName varchar(100) default NULL,
  PRIMARY KEY (stateId)) ENGINE=InnoDB;

CREATE TABLE deductor_type (
  deductorTypeId int(11) NOT NULL, categoryCode varchar(2) default NULL, description varchar(255) default NULL,
  PRIMARY KEY (deductorTypeId)) ENGINE=InnoDB;

CREATE TABLE ministry_master (
  ministryId int(11) NOT NULL, ministryName varchar(255) default NULL,
  PRIMARY KEY (ministryId)) ENGINE=InnoDB;

CREATE TABLE company_type_master (
  companyTypeId int(11) NOT NULL, typeDesc varchar(10) default NULL,
  PRIMARY KEY (companyTypeId)) ENGINE=InnoDB;

CREATE TABLE priv_master (
  privId int(11) NOT NULL, privName varchar(100) default NULL,
  PRIMARY KEY (privId)) ENGINE=InnoDB;

CREATE TABLE user_master (
  serialId bigint(20) NOT NULL auto_increment, userId varchar(50) default NULL, pword varchar(50) default NULL,
  userType varchar(20) default NULL, compId bigint(20) default NULL,
  isloggedin tinyint(1) default '0', underUser bigint(20) default NULL,
  PRIMARY KEY (serialId),
  FOREIGN KEY (underUser) REFERENCES user_master (serialId)) ENGINE=InnoDB;

CREATE TABLE user_priv_master (
  serialId bigint(20) NOT NULL, privId int(11) NOT NULL,
  FOREIGN KEY (serialId) REFERENCES user_master (serialId),
  FOREIGN KEY (privId) REFERENCES priv_master (privId)) ENGINE=InnoDB;

CREATE TABLE company_master (
  compId bigint(20) NOT NULL auto_increment, serialId bigint(20) default NULL,
  compName varchar(255) default NULL, tanNo varchar(10) default NULL, panNo varchar(10) default NULL,
  deductorBranch varchar(255) default NULL, flat varchar(255) default NULL, premises varchar(255) default NULL,
  road varchar(255) default NULL, area varchar(255) default NULL, city varchar(255) default NULL,
  stateId int(11) default NULL, pin varchar(6) default NULL, email varchar(255) default NULL,
  stdCode varchar(10) default NULL, phone varchar(20) default NULL, addressChange tinyint(1) default NULL,
  deductorTypeId int(11) default NULL,
  authName varchar(255) default NULL, authDesignation varchar(255) default NULL, authFlat varchar(255) default NULL,
  authPremises varchar(255) default NULL, authRoad varchar(255) default NULL, authArea varchar(255) default NULL,
  authCity varchar(255) default NULL, authStateId int(11) default NULL, authPin varchar(6) default NULL,
  authEmail varchar(255) default NULL, mobileNo varchar(20) default NULL, authStdCode varchar(10) default NULL,
  authPhone varchar(20) default NULL, authAddressChange tinyint(1) default NULL,
  paoCode varchar(20) default NULL, ddoCode varchar(20) default NULL, ministryId int(11) default NULL,
  paoRegistrationNo varchar(20) default NULL, ddoRegistrationNo varchar(20) default NULL,
  PRIMARY KEY (compId),
  FOREIGN KEY (serialId) REFERENCES user_master (serialId),
  FOREIGN KEY (stateId) REFERENCES state_master (stateId),
  FOREIGN KEY (authStateId) REFERENCES state_master (stateId),
  FOREIGN KEY (deductorTypeId) REFERENCES deductor_type (deductorTypeId),
  FOREIGN KEY (ministryId) REFERENCES ministry_master (ministryId)) ENGINE=InnoDB;

ALTER TABLE user_master ADD FOREIGN KEY (compId) REFERENCES company_master (compId);

CREATE TABLE financial_year (
  id int(11) NOT NULL auto_increment, compId bigint(20) default NULL, year varchar(9) default NULL,
  validFrom date default NULL, validTo date default NULL,
  PRIMARY KEY (id),
  CONSTRAINT financial_year_ibfk_1 FOREIGN KEY (compId) REFERENCES company_master (compId) ON DELETE CASCADE) ENGINE=InnoDB;

CREATE TABLE comp_user (
  id int(11) NOT NULL auto_increment, userId bigint(20) default NULL, compId bigint(20) default NULL,
  underUser bigint(20) default NULL,
  PRIMARY KEY (id),
  CONSTRAINT comp_user_ibfk_1 FOREIGN KEY (compId) REFERENCES company_master (compId),
  CONSTRAINT comp_user_ibfk_2 FOREIGN KEY (userId) REFERENCES user_master (serialId),
  CONSTRAINT comp_user_ibfk_3 FOREIGN KEY (underUser) REFERENCES user_master (serialId)) ENGINE=InnoDB;

CREATE TABLE nature_of_payment (
  nopId int(11) NOT NULL, sectionCode varchar(10) default NULL, section varchar(10) default NULL,
  description varchar(255) default NULL, subCat varchar(50) default NULL, type varchar(10) default NULL,
  isValid varchar(1) default NULL,
  PRIMARY KEY (nopId)) ENGINE=InnoDB;

CREATE TABLE bank_master (
  bankId bigint(20) NOT NULL auto_increment, branchCode varchar(50) default NULL, bankType varchar(255) default NULL,
  bankName varchar(255) default NULL, branch varchar(255) default NULL, bankAddress varchar(255) default NULL,
  bankCity varchar(255) default NULL, bankState int(11) NOT NULL, bankRegion varchar(255) default NULL,
  isValid tinyint(4) default '1',
  PRIMARY KEY (bankId),
  CONSTRAINT bank_master_ibfk_1 FOREIGN KEY (bankState) REFERENCES state_master (stateId)) ENGINE=InnoDB;

CREATE TABLE rinrimaster (
  custId bigint(20) NOT NULL auto_increment, custName varchar(255) default NULL, panNo varchar(10) default NULL,
  companyTypeId int(11) default NULL, type varchar(10) default NULL,
  certificateNo int(11) default 0, certificateNoPrefix varchar(25) default '', receiptNo varchar(25) default NULL,
  PRIMARY KEY (custId),
  FOREIGN KEY (companyTypeId) REFERENCES company_type_master (companyTypeId)) ENGINE=InnoDB;

CREATE TABLE govt_non_rinri (
  govtNonId bigint(20) NOT NULL auto_increment, nopId int(11) default NULL, period varchar(2) default NULL,
  month int(11) default NULL, depositDate date default NULL, bankId bigint(20) default NULL,
  scrollNo varchar(50) default NULL, voucherNo varchar(50) default NULL, branchCode varchar(50) default NULL,
  chequeNo varchar(50) default NULL, tdsAmt double default 0, surAmt double default 0, eduAmt double default 0,
  interestAmt double default 0, othersAmt double default 0, totalAmt double default 0, type varchar(10) default NULL,
  PRIMARY KEY (govtNonId),
  CONSTRAINT govt_non_rinri_ibfk_1 FOREIGN KEY (bankId) REFERENCES bank_master (bankId),
  CONSTRAINT govt_non_rinri_nop FOREIGN KEY (nopId) REFERENCES nature_of_payment (nopId)) ENGINE=InnoDB;

CREATE TABLE deduction_rinri (
  deductionId bigint(20) NOT NULL auto_increment, custId bigint(20) default NULL, nopId int(11) default NULL,
  govtNonId bigint(20) default NULL, bankId bigint(20) default NULL, type varchar(10) default NULL,
  period varchar(2) default NULL, rate double default 0, amount double default 0, tdsAmt double default 0,
  surAmt double default 0, eduAmt double default 0, interestAmt double default 0, othersAmt double default 0,
  purchaseAmt double default 0, paymentDate date default NULL, deductionDate date default NULL,
  lowerDeduction tinyint(1) default 0, remarks varchar(50) default NULL, grossingUp tinyint(1) default 0,
  PRIMARY KEY (deductionId),
  CONSTRAINT deduction_rinri_cust FOREIGN KEY (custId) REFERENCES rinrimaster (custId),
  CONSTRAINT deduction_rinri_nop FOREIGN KEY (nopId) REFERENCES nature_of_payment (nopId),
  CONSTRAINT deduction_rinri_deposit FOREIGN KEY (govtNonId) REFERENCES govt_non_rinri (govtNonId),
  CONSTRAINT deduction_rinri_ibfk_4 FOREIGN KEY (bankId) REFERENCES bank_master (bankId)) ENGINE=InnoDB;

CREATE TABLE employee_master (
  empId bigint(20) NOT NULL auto_increment, empName varchar(255) default NULL, panNo varchar(10) default NULL,
  sex varchar(1) default NULL, doj date default NULL, dol date default NULL,
  isSeniorCitizen tinyint(1) default 0, isSuperSeniorCitizen tinyint(1) default 0, bankId bigint(20) default NULL,
  PRIMARY KEY (empId),
  CONSTRAINT employee_master_ibfk_3 FOREIGN KEY (bankId) REFERENCES bank_master (bankId)) ENGINE=InnoDB;

CREATE TABLE sal_challan (
  salChallanId int(11) NOT NULL auto_increment, depositDate date default NULL, chequeDate date default NULL,
  branchCode varchar(50) default NULL, chequeNo varchar(50) default NULL, challanNo varchar(50) default NULL,
  depositAmt double default 0, tdsAmt double default 0, surAmt double default 0, eduAmt double default 0,
  higherEduAmt double default 0, interestAmt double default 0, othersAmt double default 0,
  bookentry char(1) default NULL, type varchar(10) default NULL, quarter varchar(2) default NULL,
  bankId bigint(20) default NULL,
  PRIMARY KEY (salChallanId),
  CONSTRAINT sal_challan_ibfk_1 FOREIGN KEY (bankId) REFERENCES bank_master (bankId)) ENGINE=InnoDB;

CREATE TABLE sal_emp_challan (
  salEmpId int(11) NOT NULL auto_increment, serial int(11) default NULL, post tinyint(1) default NULL,
  depositEmpAmt double default 0, dateOfPayment date default NULL, amtPaid double default 0, tds double default 0,
  sur double default 0, edu double default 0, higherEdu double default 0, bookEntry tinyint(1) default NULL,
  interestAmt double default 0, otherAmt double default 0, salChallanId int(11) default NULL, empId bigint(20) default NULL,
  PRIMARY KEY (salEmpId),
  FOREIGN KEY (salChallanId) REFERENCES sal_challan (salChallanId),
  FOREIGN KEY (empId) REFERENCES employee_master (empId)) ENGINE=InnoDB;

CREATE TABLE employeesalary (
  employeesalaryid int(11) NOT NULL auto_increment, id int(11) NOT NULL, empid bigint(20) default NULL,
  headname varchar(256) NOT NULL, parentid int(11) default NULL, afterhead int(11) default NULL,
  amount double default NULL, total double default NULL, isadd tinyint(1) default NULL,
  alltaxable tinyint(1) default NULL, levels int(11) default NULL,
  PRIMARY KEY (employeesalaryid),
  CONSTRAINT employeesalary_ibfk_1 FOREIGN KEY (empid) REFERENCES employee_master (empId)) ENGINE=InnoDB;

CREATE TABLE employeesalhra (
  id int(11) NOT NULL auto_increment, EmpId int(11) default NULL, employeeSalId int(11) default NULL,
  types varchar(255) default NULL, hrapaid double default NULL, rentpaid double default NULL,
  ismetrochecked tinyint(1) default NULL, compname varchar(255) default NULL, amountpaid double default NULL,
  excemptedamount double default NULL, taxableamount double default NULL,
  PRIMARY KEY (id),
  CONSTRAINT employeesalhra_ibfk_1 FOREIGN KEY (employeeSalId) REFERENCES employeesalary (employeesalaryid) ON DELETE CASCADE) ENGINE=InnoDB;

SET FOREIGN_KEY_CHECKS=1;
