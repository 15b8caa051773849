<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Banks</title></head>
<body>
<p><a href="TDSHome.crux">Home</a></p>
<h2>Banks</h2>
<table border="1">
<tr><th>Bank</th><th>BSR Code</th><th>Branch</th><th>City</th><th>State</th><th></th></tr>
<c:forEach items="${bankMasterList}" var="bank">
<tr><td><c:out value="${bank.bankName}"/></td><td><c:out value="${bank.branchCode}"/></td><td><c:out value="${bank.branch}"/></td>
<td><c:out value="${bank.bankCity}"/></td><td><c:out value="${bank.bankState.stateName}"/></td>
<td><a href="BankMaster.crux?page=${pageList.page + 1}&bankId=${bank.bankId}">Edit</a>
 <a href="BankMasterDel.crux?page=${pageList.page + 1}&bankId=${bank.bankId}">Delete</a></td></tr>
</c:forEach>
</table>
<p>Pages: <c:forEach begin="1" end="${pageList.pageCount}" var="p"><a href="BankMaster.crux?page=${p}">${p}</a> </c:forEach></p>
<form:form modelAttribute="bankMaster" action="BankMaster.crux?page=${pageList.page + 1}" method="post">
<form:hidden path="bankId"/>
Bank Name: <form:input path="bankName"/> <form:errors path="bankName"/><br/>
BSR Code: <form:input path="branchCode"/> <form:errors path="branchCode"/><br/>
Bank Type: <form:input path="bankType"/><br/>
Branch: <form:input path="branch"/><br/>
Address: <form:input path="bankAddress"/><br/>
City: <form:input path="bankCity"/><br/>
State: <form:select path="bankState"><form:option value="" label="--"/><form:options items="${stateList}" itemValue="stateId" itemLabel="stateName"/></form:select>
 <form:errors path="bankState"/><br/>
Region: <form:input path="bankRegion"/><br/>
<input type="submit" value="Save"/>
</form:form>
</body></html>
