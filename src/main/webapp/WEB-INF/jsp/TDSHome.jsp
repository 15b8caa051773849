<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>TDS Home</title></head>
<body>
<h2>TDS Home</h2>
<p>User: <c:out value="${sessionScope.user.userId}"/> &nbsp; Company: <c:out value="${sessionScope.company.compName}"/>
 (<a href="CompanyMaster.crux">change</a>)</p>
<ul>
<li><a href="BankMaster.crux">Banks</a></li>
<li><a href="User.crux">Company users</a></li>
<li><a href="UserPrivMaster.crux">User privileges</a></li>
<li><a href="UserRegistration.crux">Register a user</a></li>
<li><a href="RIDeposit.crux?type=RI">Tax deposits RI</a></li>
<li><a href="RIDeposit.crux?type=NRI">Tax deposits NRI</a></li>
<li><a href="RIDeposit.crux?type=TCS">Tax deposits TCS</a></li>
</ul>
</body></html>
